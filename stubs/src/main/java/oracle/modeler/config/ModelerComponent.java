// Stand-in for the host IDE's ModelerComponent: a config that brings a group of shape configs into
// a diagram type; it is the root of its group.
package oracle.modeler.config;

public class ModelerComponent extends ModelerConfig {
    public ModelerConfig getRootConfig() {
        return this;
    }
}

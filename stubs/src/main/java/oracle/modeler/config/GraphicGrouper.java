// Stand-in for the host IDE's GraphicGrouper: a diagram (or a group of its graphics) with the config
// manager of its diagram type and its modeler context.
package oracle.modeler.config;

public interface GraphicGrouper {
    ConfigManager getConfigManager();

    ModelerContext getContext();
}

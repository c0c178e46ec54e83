// Stand-in for the host IDE's NodePropertyUpdater: the property updater of a node's labels.
package oracle.modeler.uml.config;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.shape.config.GraphicPropertyUpdater;

public class NodePropertyUpdater extends GraphicPropertyUpdater {
    public NodePropertyUpdater(ModelerConfig config, PreferenceDefinition[] preferences, String[] names) {
        super(config, preferences, names);
    }
}

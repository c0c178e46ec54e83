// Stand-in for the host IDE's EdgePropertyUpdater: the property updater of a link's labels.
package oracle.modeler.shape.config;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.modeler.config.ModelerConfig;

public class EdgePropertyUpdater extends GraphicPropertyUpdater {
    public EdgePropertyUpdater(ModelerConfig config, PreferenceDefinition[] preferences, String[] names) {
        super(config, preferences, names);
    }
}

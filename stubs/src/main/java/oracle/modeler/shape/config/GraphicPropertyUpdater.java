// Stand-in for the host IDE's GraphicPropertyUpdater: in the host it shows or hides a shape's named
// child graphics as the given preferences say; the stand-in's shapes keep every label shown, so it
// does nothing.
package oracle.modeler.shape.config;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.modeler.config.ModelerConfig;

public class GraphicPropertyUpdater {
    public GraphicPropertyUpdater(ModelerConfig config, PreferenceDefinition[] preferences, String[] names) {
    }
}

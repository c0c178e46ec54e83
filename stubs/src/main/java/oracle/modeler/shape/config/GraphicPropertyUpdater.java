// Stand-in for the host IDE's GraphicPropertyUpdater: shows or hides a shape's named child
// graphics as the given preferences say.
package oracle.modeler.shape.config;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.modeler.config.ModelerConfig;

public class GraphicPropertyUpdater {
    private final ModelerConfig m_config;
    private final PreferenceDefinition[] m_preferences;
    private final String[] m_names;

    public GraphicPropertyUpdater(ModelerConfig config, PreferenceDefinition[] preferences, String[] names) {
        m_config = config;
        m_preferences = preferences;
        m_names = names;
    }
}

// Stand-in for the host IDE's GraphicPropertyUpdater: shows or hides a shape's named child graphics
// (its labels) as the given preferences say in the preference store of the config's item.
package oracle.modeler.shape.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceStore;
import oracle.ide.Ide;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.preference.PreferencesProvider;

public class GraphicPropertyUpdater {
    private final ModelerConfig m_config;
    private final PreferenceDefinition[] m_preferences;
    private final String[] m_names;

    /** The preferences and the names of the child graphics they govern pair up by index. */
    public GraphicPropertyUpdater(ModelerConfig config, PreferenceDefinition[] preferences, String[] names) {
        m_config = config;
        m_preferences = preferences;
        m_names = names;
    }

    /**
     * Called by the host when the shape is created or updated: each named child graphic is shown
     * when its preference's value (its default where the store holds none) is true.
     */
    public void updateGraphic(IlvGraphic graphic) {
        PreferenceStore store =
            Ide.getPreferenceStore(m_config.getExtension(PreferencesProvider.class).getItemPath());
        for (int i = 0; i < m_names.length; i++) {
            Object value = store.getPreferenceValue(m_preferences[i]);
            IlvGraphic child = ((IlvGraphicBag) graphic).getObject(m_names[i]);
            if (child != null)
                child.setVisible(Boolean.TRUE.equals(value == null ? m_preferences[i].getDefaultValue() : value));
        }
    }
}

// Stand-in for the host IDE's DefaultPreferencesProvider: an item's settings key, its preference
// definitions and the preference types it offers.
package oracle.modeler.preference;

import oracle.diagram.framework.preference.PreferenceDefinition;

public class DefaultPreferencesProvider implements PreferencesProvider {
    private final String m_itemPath;
    private final PreferenceDefinition[] m_definitions;
    private final PreferenceType[] m_types;

    public DefaultPreferencesProvider(String itemPath, PreferenceDefinition[] definitions) {
        this(itemPath, definitions, new PreferenceType[0]);
    }

    public DefaultPreferencesProvider(String itemPath, PreferenceDefinition[] definitions,
                                      PreferenceType[] types) {
        m_itemPath = itemPath;
        m_definitions = definitions;
        m_types = types;
    }
}

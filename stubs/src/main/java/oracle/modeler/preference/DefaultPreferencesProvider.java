// Stand-in for the host IDE's DefaultPreferencesProvider: an item's settings key, its preference
// definitions and the preference types it offers.
package oracle.modeler.preference;

import oracle.diagram.framework.preference.PreferenceDefinition;

public class DefaultPreferencesProvider implements PreferencesProvider {
    private final String m_itemPath;

    public DefaultPreferencesProvider(String itemPath, PreferenceDefinition[] definitions) {
        m_itemPath = itemPath;
    }

    public DefaultPreferencesProvider(String itemPath, PreferenceDefinition[] definitions,
                                      PreferenceType[] types) {
        m_itemPath = itemPath;
    }

    public String getItemPath() {
        return m_itemPath;
    }
}

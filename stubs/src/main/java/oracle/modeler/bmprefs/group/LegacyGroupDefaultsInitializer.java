// Stand-in for the host IDE's LegacyGroupDefaultsInitializer: a preference group's defaults, the
// definitions registered for each of its settings keys.
package oracle.modeler.bmprefs.group;

import java.util.HashMap;
import java.util.Map;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceStore;

public class LegacyGroupDefaultsInitializer {
    private final Map<String, PreferenceDefinition[]> m_definitions =
        new HashMap<String, PreferenceDefinition[]>();

    protected void register(String itemPath, PreferenceDefinition[] definitions) {
        m_definitions.put(itemPath, definitions);
    }

    /**
     * Writes the default of each definition registered for the item into the store where it holds
     * no value yet; false when nothing is registered for the item.
     */
    public boolean ensureDefaults(PreferenceStore storage, String itemPath) {
        PreferenceDefinition[] definitions = m_definitions.get(itemPath);
        if (definitions == null)
            return false;
        for (PreferenceDefinition d : definitions) {
            if (storage.getPreferenceValue(d) == null)
                storage.setPreferenceValue(d, d.getDefaultValue());
        }
        return true;
    }
}

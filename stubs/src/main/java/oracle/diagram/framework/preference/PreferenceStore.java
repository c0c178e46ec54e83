// Stand-in for the host IDE's PreferenceStore: the preference values of one item, by preference
// name.
package oracle.diagram.framework.preference;

import java.util.HashMap;
import java.util.Map;

public class PreferenceStore {
    private final Map<String, Object> m_values = new HashMap<String, Object>();

    public void setPreferenceValue(PreferenceDefinition definition, Object value) {
        m_values.put(definition.getName(), value);
    }

    /** The stored value, or null when none was stored. */
    public Object getPreferenceValue(PreferenceDefinition definition) {
        return m_values.get(definition.getName());
    }
}

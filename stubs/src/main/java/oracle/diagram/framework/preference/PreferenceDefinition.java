// Stand-in for the host IDE's PreferenceDefinition: a preference's name and its default value.
package oracle.diagram.framework.preference;

public class PreferenceDefinition {
    private final String m_name;
    private final Object m_defaultValue;

    public PreferenceDefinition(String name, Object defaultValue) {
        m_name = name;
        m_defaultValue = defaultValue;
    }

    public String getName() {
        return m_name;
    }

    public Object getDefaultValue() {
        return m_defaultValue;
    }
}

// Stand-in for the host IDE's PreferenceType: a named kind of preference an item offers.
package oracle.modeler.preference;

public class PreferenceType {
    private final String m_name;

    public PreferenceType(String name) {
        m_name = name;
    }
}

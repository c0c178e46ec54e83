// Stand-in for the host IDE's DefaultPreferenceDefaultsProvider: the preference group of a diagram.
package oracle.modeler.preference;

public class DefaultPreferenceDefaultsProvider implements PreferenceDefaultsProvider {
    private final String m_groupPath;

    public DefaultPreferenceDefaultsProvider(String groupPath) {
        m_groupPath = groupPath;
    }
}

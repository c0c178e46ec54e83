// Stand-in for the host IDE's DefaultPreferenceDefaultsProvider: the preference group of a diagram.
package oracle.modeler.preference;

public class DefaultPreferenceDefaultsProvider implements PreferenceDefaultsProvider {
    public DefaultPreferenceDefaultsProvider(String groupPath) {
    }
}

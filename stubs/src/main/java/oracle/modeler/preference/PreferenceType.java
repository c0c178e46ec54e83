// Stand-in for the host IDE's PreferenceType: a named kind of preference an item offers.
package oracle.modeler.preference;

public class PreferenceType {
    public PreferenceType(String name) {
    }
}

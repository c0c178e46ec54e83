// Stand-in for the host IDE's PreferencesProvider: what a shape config offers as the preferences of
// its item.
package oracle.modeler.preference;

public interface PreferencesProvider {
    /** The settings key of the item, which names its preference store. */
    String getItemPath();
}

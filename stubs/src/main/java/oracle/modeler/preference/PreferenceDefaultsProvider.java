// Stand-in for the host IDE's PreferenceDefaultsProvider: where a diagram config says which
// preference group holds its defaults.
package oracle.modeler.preference;

public interface PreferenceDefaultsProvider {
}

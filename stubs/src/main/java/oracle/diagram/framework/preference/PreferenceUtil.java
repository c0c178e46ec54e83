// Stand-in for the host IDE's PreferenceUtil.
package oracle.diagram.framework.preference;

public final class PreferenceUtil {
    private PreferenceUtil() {
    }

    /** A definition of the same preference as the given one, with another default. */
    public static PreferenceDefinition createPreferenceDefinitionAs(PreferenceDefinition definition,
                                                                    Object defaultValue) {
        return new PreferenceDefinition(definition.getName(), defaultValue);
    }
}

// Stand-in for the host IDE's UMLPreferences: the UML shapes' preference definitions, with the
// host's defaults.
package oracle.modeler.uml.preference;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceUtil;
import oracle.modeler.preference.BasePreferences;

public class UMLPreferences extends BasePreferences {
    public static final PreferenceDefinition SHOW_PACKAGE =
        new PreferenceDefinition("uml.showPackage", Boolean.TRUE);
    public static final PreferenceDefinition SHOW_STEREOTYPE =
        new PreferenceDefinition("uml.showStereotype", Boolean.FALSE);
    public static final PreferenceDefinition SHOW_STEREOTYPE_TRUE =
        PreferenceUtil.createPreferenceDefinitionAs(SHOW_STEREOTYPE, Boolean.TRUE);

    public static final PreferenceDefinition[] USECASE_PREFERENCES =
        { MODELER_LINE_WIDTH, MODELER_FONT, MODELER_FONT_COLOR, SHOW_PACKAGE, SHOW_STEREOTYPE };
    public static final PreferenceDefinition[] ACTOR_PREFERENCES =
        { MODELER_LINE_WIDTH, MODELER_FONT, MODELER_FONT_COLOR, SHOW_PACKAGE, SHOW_STEREOTYPE };
    public static final PreferenceDefinition[] SUBJECT_PREFERENCES =
        { MODELER_LINE_WIDTH, MODELER_FONT, MODELER_FONT_COLOR, SHOW_PACKAGE, SHOW_STEREOTYPE };
}

package oracle.uml.v2.usecase.preference;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceUtil;
import oracle.modeler.preference.BasePreferences;
import oracle.modeler.uml.preference.UMLPreferences;

/**
 * This class provides reference to all common preferences created for Use Case Diagram.
 */
public class UseCasePreferences extends UMLPreferences
{

  /**
   * key path for the preferences for a Use Case Diagram preference group
   */
  public static final String UML_USECASE_DIAGRAM_SETTINGS_KEY = "usecase_diagram";

  /**
   * show grid
   * default is true
   */
  public static final PreferenceDefinition UML_USECASE_DIAGRAM_SHOW_GRID =
    PreferenceUtil.createPreferenceDefinitionAs(BasePreferences.DIAGRAM_SHOW_GRID, Boolean.TRUE);

  /**
   * snap to grid
   * default is true
   */
  public static final PreferenceDefinition UML_USECASE_DIAGRAM_SNAP_TO_GRID =
    PreferenceUtil.createPreferenceDefinitionAs(BasePreferences.DIAGRAM_SNAP_TO_GRID, Boolean.TRUE);

  /**
   * text rendering
   * default is true
   */
  public static final PreferenceDefinition UML_USECASE_DIAGRAM_ANTIALIAS_TEXT =
    PreferenceUtil.createPreferenceDefinitionAs(BasePreferences.DIAGRAM_ANTIALIAS_TEXT, Boolean.TRUE);

  /**
   * grid size
   * default is 15
   */
  public static final PreferenceDefinition UML_USECASE_DIAGRAM_GRID_SIZE =
    PreferenceUtil.createPreferenceDefinitionAs(BasePreferences.DIAGRAM_GRID_SIZE, new Integer(15));

  /**
   * max number of entries
   * default is 10
   */
  public static final PreferenceDefinition UML_USECASE_DIAGRAM_MAX_ENTRIES_IN_SHAPE =
    PreferenceUtil.createPreferenceDefinitionAs(BasePreferences.DIAGRAM_MAX_ENTRIES_IN_SHAPE, new Integer(10));

  /**
   * max shape width
   * default is 200
   */
  public static final PreferenceDefinition UML_USECASE_DIAGRAM_MAX_SHAPE_WIDTH =
    PreferenceUtil.createPreferenceDefinitionAs(BasePreferences.DIAGRAM_MAX_SHAPE_WIDTH, new Integer(200));

  /**
   * min layout distance
   * default is 40
   */
  public static final PreferenceDefinition UML_USECASE_DIAGRAM_MIN_LAYOUT_DISTANCE =
    PreferenceUtil.createPreferenceDefinitionAs(BasePreferences.DIAGRAM_MIN_LAYOUT_DISTANCE, new Integer(40));

  /**
   * preference for use case diagram layout orientation
   * default is 1
   */
  public static final PreferenceDefinition UML_USECASE_DIAGRAM_LAYOUT =
    PreferenceUtil.createPreferenceDefinitionAs(BasePreferences.DIAGRAM_LAYOUT, new Integer(1));

  /**
   * preference for use case diagram container layout orientation
   * default is 1
   */
  public static final PreferenceDefinition UML_USECASE_DIAGRAM_CONTAINER_LAYOUT =
    PreferenceUtil.createPreferenceDefinitionAs(BasePreferences.DIAGRAM_CONTAINER_LAYOUT,
                                 new Integer(1));

  /**
   * preference for use case diagram page orientation
   * default is 1
   */
  public static final PreferenceDefinition UML_USECASE_DIAGRAM_PAGE_ORIENTATION =
    PreferenceUtil.createPreferenceDefinitionAs(BasePreferences.DIAGRAM_PAGE_ORIENTATION, new Integer(1));

  /**
   * Use Case Diagram edge crossing representation preference
   * default is NO_CROSSINGS
   */
  public static final PreferenceDefinition UML_USECASE_DIAGRAM_EDGE_CROSSINGS =
    PreferenceUtil.createPreferenceDefinitionAs(BasePreferences.EDGE_CROSSING_TYPE,
                                 BasePreferences.EdgeCrossingType.NO_CROSSINGS.getPreferenceValue());

  /**
   * ordered array of preferences for the Use Case Diagram preference group
   */
  public static final PreferenceDefinition[] UML_USECASE_DIAGRAM_PREFERENCES =
    {
      UML_USECASE_DIAGRAM_SHOW_GRID,
      UML_USECASE_DIAGRAM_SNAP_TO_GRID,
      UML_USECASE_DIAGRAM_GRID_SIZE,
      UML_USECASE_DIAGRAM_ANTIALIAS_TEXT,
      UML_USECASE_DIAGRAM_MAX_ENTRIES_IN_SHAPE,
      UML_USECASE_DIAGRAM_MAX_SHAPE_WIDTH,
      UML_USECASE_DIAGRAM_MIN_LAYOUT_DISTANCE,
      UML_USECASE_DIAGRAM_LAYOUT,
      UML_USECASE_DIAGRAM_CONTAINER_LAYOUT,
      UML_USECASE_DIAGRAM_PAGE_ORIENTATION,
      UML_USECASE_DIAGRAM_EDGE_CROSSINGS
    };

  /**
   * Use Case
   */
  public static final String UML_USECASE_SETTINGS_KEY = "uml-usecase";
  /**
   * Reuses the shared use case definitions from the parent class unchanged.
   */
  public static final PreferenceDefinition[] UML_USECASE_PREFERENCES = UMLPreferences.USECASE_PREFERENCES;

  /**
   * use case actor key
   */
  public static final String UML_ACTOR_SETTINGS_KEY = "uml-actor";
  /**
   * Inherited from the parent class, so edits there change actor defaults here too.
   */
  public static final PreferenceDefinition[] UML_ACTOR_PREFERENCES = UseCasePreferences.ACTOR_PREFERENCES;

  /**
   * use case subject key
   */
  public static final String UML_SUBJECT_SETTINGS_KEY = "uml-subject";
  /**
   * Inherited the same way as the actor definitions.
   */
  public static final PreferenceDefinition[] UML_SUBJECT_PREFERENCES = UseCasePreferences.SUBJECT_PREFERENCES;

  /**
   * use case communication key
   */
  public static final String UML_COMMUNICATION_SETTINGS_KEY = "uml-communicate";
  /**
   * Communication links list no stereotype setting, unlike include and extend.
   */
  public static final PreferenceDefinition[] UML_COMMUNICATION_PREFERENCES =
    {
        EDGE_LINE_COLOR,
        MODELER_LINE_WIDTH,
        MODELER_FONT,
        MODELER_FONT_COLOR,
        EDGE_TYPE_OBLIQUE
    };

  /**
   * use case include key
   */
  public static final String UML_INCLUDE_SETTINGS_KEY = "uml-include";
  /**
   * Include and extend show their stereotype by default, so the keyword appears on the link.
   */
  public static final PreferenceDefinition[] UML_INCLUDE_PREFERENCES =
    {
        EDGE_LINE_COLOR,
        MODELER_LINE_WIDTH,
        MODELER_FONT,
        MODELER_FONT_COLOR,
        EDGE_TYPE_OBLIQUE,
        SHOW_STEREOTYPE_TRUE
    };

  /**
   * use case extend key
   */
  public static final String UML_EXTEND_SETTINGS_KEY = "uml-extend";
  /**
   * Kept identical to the include list so both dependency kinds share one appearance.
   */
  public static final PreferenceDefinition[] UML_EXTEND_PREFERENCES =
    {
        EDGE_LINE_COLOR,
        MODELER_LINE_WIDTH,
        MODELER_FONT,
        MODELER_FONT_COLOR,
        EDGE_TYPE_OBLIQUE,
        SHOW_STEREOTYPE_TRUE
    };

}

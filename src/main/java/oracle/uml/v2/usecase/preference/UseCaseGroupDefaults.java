/*
 * Registers default preference groups for the use case diagram and its elements, and writes two
 * diagram layout values after the base initializer fills the diagram group.
 */
package oracle.uml.v2.usecase.preference;

import oracle.diagram.framework.preference.PreferenceStore;
import oracle.modeler.bmprefs.group.LegacyGroupDefaultsInitializer;

public class UseCaseGroupDefaults extends LegacyGroupDefaultsInitializer
{
  /**
   * Seven settings keys are each paired with their preference array from UseCasePreferences; only
   * the diagram key gets extra handling in ensureDefaults.
   */
  public UseCaseGroupDefaults()
  {
    register(UseCasePreferences.UML_USECASE_DIAGRAM_SETTINGS_KEY,
             UseCasePreferences.UML_USECASE_DIAGRAM_PREFERENCES);

    register(UseCasePreferences.UML_USECASE_SETTINGS_KEY,
             UseCasePreferences.UML_USECASE_PREFERENCES);

    register(UseCasePreferences.UML_ACTOR_SETTINGS_KEY,
             UseCasePreferences.UML_ACTOR_PREFERENCES);

    register(UseCasePreferences.UML_SUBJECT_SETTINGS_KEY,
             UseCasePreferences.UML_SUBJECT_PREFERENCES);

    register(UseCasePreferences.UML_COMMUNICATION_SETTINGS_KEY,
             UseCasePreferences.UML_COMMUNICATION_PREFERENCES);

    register(UseCasePreferences.UML_INCLUDE_SETTINGS_KEY,
             UseCasePreferences.UML_INCLUDE_PREFERENCES);

    register(UseCasePreferences.UML_EXTEND_SETTINGS_KEY,
             UseCasePreferences.UML_EXTEND_PREFERENCES);
  }

  /**
     * method ensureDefaults called by framework to initialize default values for
     * preferences in the specified item
     * @param storage PreferenceStore
     * @param itemPath String
     * @return boolean
     */
    @Override
    public boolean ensureDefaults(PreferenceStore storage, String itemPath)
    {
      // The extra writes happen only after the base call succeeds. For itemPath "usecase_diagram"
      // with a true result, container layout and layout are both set to 1, matching their declared
      // defaults. A path such as "uml-actor", or a false result, leaves the store untouched.
      // Calling equals on the constant keeps a null itemPath from throwing at this check.
      boolean res = super.ensureDefaults(storage, itemPath);
      if (res)
      {
        if (UseCasePreferences.UML_USECASE_DIAGRAM_SETTINGS_KEY.equals(itemPath))
        {
          storage.setPreferenceValue(UseCasePreferences.UML_USECASE_DIAGRAM_CONTAINER_LAYOUT,
                                     new Integer(1));
          storage.setPreferenceValue(UseCasePreferences.UML_USECASE_DIAGRAM_LAYOUT,
                                     new Integer(1));
        }
        return res;
      }
      else
      {
        return false;
      }
    }


}

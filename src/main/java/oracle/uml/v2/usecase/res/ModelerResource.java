/*
 * Supplies the default-locale user-interface strings for the use case modeler as a list resource
 * bundle, with static helpers to read them. getBundle loads the bundle family by this class's base
 * name once and caches it; get looks up a key in it, res is an alias for get, and format fills the
 * {0}/{1} placeholders of a looked-up pattern with MessageFormat. The key constants at the end
 * name the same keys as the contents table, so callers can pass them instead of literal strings.
 */
package oracle.uml.v2.usecase.res;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This class implements a subclass of <code>ListResourceBundle</code>
 */
public class ModelerResource extends ListResourceBundle
{
  /**
   * ResourceBundle.getBundle creates bundle classes through a public no-argument constructor, so
   * this one must stay.
   */
  public ModelerResource()
  {
  }

  
  /**
   * Holds the bundle resolved for the default locale at the first getBundle call; later changes of
   * the default locale do not change it.
   */
  private static ResourceBundle  instance;
  
  static public final ResourceBundle getBundle()
  {
    // Loaded on first use; the base name must match this class's package and name, and locale
    // variants such as ModelerResource_ja are picked by the same lookup.
    if (instance == null)
      instance = ResourceBundle.getBundle( "oracle.uml.v2.usecase.res.ModelerResource" );
    
    return instance;
  }
  
  /**
   * ResourceBundle.getString throws MissingResourceException when neither the chosen bundle nor
   * its parents hold the key.
   */
  static public String get(String key)
  {
    return getBundle().getString(key);
  }
  
  static public String res(String key)
  {
    return get(key);
  }
  
  /**
   * For example, with the default-locale table, format(COMMUNICATIONSTRUCTUREFORMAT_TEXT,
   * "Customer", "Checkout") fills {0} and {1} to give "Customer Communicates with Checkout".
   */
  static public String format(String key, Object... arguments)
  {
    return MessageFormat.format(get(key), arguments);
  }


  public Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Each row is a key and its text; the patterns with {0} and {1} are filled by format, and the
   * two help tag rows hold identifiers rather than display text.
   */
  static final Object[][] contents =
  {
    { "CommunicationStructureFormat.text", "{0} Communicates with {1}" },
    { "IncludeStructureFormat.text", "{0} Includes {1}" },
    { "ExtendStructureFormat.text", "{0} Extends {1}" },
    { "UsecaseDropHandler.name", "Use Case Element"},
    { "UsecaseDropHandler.description", "Creates Communications and/or Subjects from Associations and/or Classes"},
    { "transform.dialog.okButton.text", "OK"},
    { "transform.dialog.cancelButton.text", "Cancel"},
    { "transform.dialog.addedLabel.text", "ADDED"},
    { "transform.dialog.deletedLabel.text", "DELETED"},
    { "transform.dialog.changedLabel.text", "CHANGED"},
    { "transform.dialog.renamedLabel.text", "RENAMED"},
    { "transform.dialog.title.text.0", "Importing Model"},
    { "transform.dialog.title.text.1", "Exporting Model"},
    { "transform.dialog.table.title.text", "Apply the following changes:"},
    { "transform.transformResult.success.text", "Changes have been successfully applied"},
    { "transform.transformResult.error.text", "Error applying the following changes:"},
    { "transform.dialog.errorMessage.text", "Error occurred calculating model differences"},
    { "transform.dialog.errorTitle.text", "Model Import/Export Error"},
    { "transform.dialog.import.helpTag.text", "f1_xsd_xhtml_import_html"},
    { "transform.dialog.export.helpTag.text", "f1_xsd_xhtml_export_html"},
    { "migration.missingEndForReference.text", "Warning: {0} does not exist. A reference to it has not been migrated.\n" }
  };
  
  // START RESOURCE KEYS
  public final static String COMMUNICATIONSTRUCTUREFORMAT_TEXT = "CommunicationStructureFormat.text";
  public final static String INCLUDESTRUCTUREFORMAT_TEXT = "IncludeStructureFormat.text";
  public final static String EXTENDSTRUCTUREFORMAT_TEXT = "ExtendStructureFormat.text";
  public final static String USECASEDROPHANDLER_NAME = "UsecaseDropHandler.name";
  public final static String USECASEDROPHANDLER_DESCRIPTION = "UsecaseDropHandler.description";
  public final static String TRANSFORM_DIALOG_OKBUTTON_TEXT = "transform.dialog.okButton.text";
  public final static String TRANSFORM_DIALOG_CANCELBUTTON_TEXT = "transform.dialog.cancelButton.text";
  public final static String TRANSFORM_DIALOG_ADDEDLABEL_TEXT = "transform.dialog.addedLabel.text";
  public final static String TRANSFORM_DIALOG_DELETEDLABEL_TEXT = "transform.dialog.deletedLabel.text";
  public final static String TRANSFORM_DIALOG_CHANGEDLABEL_TEXT = "transform.dialog.changedLabel.text";
  public final static String TRANSFORM_DIALOG_RENAMEDLABEL_TEXT = "transform.dialog.renamedLabel.text";
  /**
   * The title suffix selects the direction: .0 holds the import title and .1 the export title.
   */
  public final static String TRANSFORM_DIALOG_TITLE_TEXT_0 = "transform.dialog.title.text.0";
  public final static String TRANSFORM_DIALOG_TITLE_TEXT_1 = "transform.dialog.title.text.1";
  public final static String TRANSFORM_DIALOG_TABLE_TITLE_TEXT = "transform.dialog.table.title.text";
  public final static String TRANSFORM_TRANSFORMRESULT_SUCCESS_TEXT = "transform.transformResult.success.text";
  public final static String TRANSFORM_TRANSFORMRESULT_ERROR_TEXT = "transform.transformResult.error.text";
  public final static String TRANSFORM_DIALOG_ERRORMESSAGE_TEXT = "transform.dialog.errorMessage.text";
  public final static String TRANSFORM_DIALOG_ERRORTITLE_TEXT = "transform.dialog.errorTitle.text";
  public final static String TRANSFORM_DIALOG_IMPORT_HELPTAG_TEXT = "transform.dialog.import.helpTag.text";
  public final static String TRANSFORM_DIALOG_EXPORT_HELPTAG_TEXT = "transform.dialog.export.helpTag.text";
  public final static String MIGRATION_MISSINGENDFORREFERENCE_TEXT = "migration.missingEndForReference.text";
  // END RESOURCE KEYS
}

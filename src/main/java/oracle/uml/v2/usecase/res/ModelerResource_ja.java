/*
 * Supplies Japanese texts for the same keys as the default bundle; ResourceBundle.getBundle picks
 * it for a Japanese locale when ModelerResource.getBundle loads the family, and sets the default
 * bundle as its parent. It extends ListResourceBundle directly, so the static lookup and format
 * helpers stay on ModelerResource, and this class only contributes its table and an identical set
 * of key constants.
 */
package oracle.uml.v2.usecase.res;

import java.util.ListResourceBundle;

/*
 * ModelerResource_ja
 * (This class implements a subclass of <code>ListResourceBundle</code>)
 */
public class ModelerResource_ja extends ListResourceBundle
{
  /**
   * A public no-argument constructor is required for ResourceBundle.getBundle to instantiate the
   * class.
   */
  public ModelerResource_ja()
  {
  }


  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Every key of the default table appears here, so lookups do not fall through to the parent; a
   * key added there but not here would return the default text. The placeholders must stay, since
   * ModelerResource.format passes the same arguments for each locale: "{0}は{1}と通信" with "A" and
   * "B" gives "AはBと通信".
   */
  static final Object[][] contents =
  {
    { "CommunicationStructureFormat.text", "{0}は{1}と通信" },
    { "IncludeStructureFormat.text", "{0}は{1}を包含" },
    { "ExtendStructureFormat.text", "{0}は{1}に拡張" },
    { "UsecaseDropHandler.name", "ユースケース要素"},
    { "UsecaseDropHandler.description", "アソシエーションまたはクラス(あるいはその両方)からの通信またはサブジェクト(あるいはその両方)を作成します"},
    { "transform.dialog.okButton.text", "OK"},
    { "transform.dialog.cancelButton.text", "取消"},
    { "transform.dialog.addedLabel.text", "ADDED"},
    { "transform.dialog.deletedLabel.text", "DELETED"},
    { "transform.dialog.changedLabel.text", "CHANGED"},
    { "transform.dialog.renamedLabel.text", "RENAMED"},
    { "transform.dialog.title.text.0", "モデルのインポート中"},
    { "transform.dialog.title.text.1", "モデルのエクスポート中"},
    { "transform.dialog.table.title.text", "次の変更を適用:"},
    { "transform.transformResult.success.text", "変更は正常に適用されました"},
    { "transform.transformResult.error.text", "次の変更の適用中にエラーが発生しました:"},
    { "transform.dialog.errorMessage.text", "モデルの相違の計算中にエラーが発生しました"},
    { "transform.dialog.errorTitle.text", "モデルのインポート/エクスポート・エラー"},
    { "transform.dialog.import.helpTag.text", "f1_xsd_xhtml_import_html"},
    { "transform.dialog.export.helpTag.text", "f1_xsd_xhtml_export_html"},
    { "migration.missingEndForReference.text", "警告: {0}が存在しません。その参照は移行されていません。\n" }
  };
  
  // START RESOURCE KEYS
  public final static String COMMUNICATIONSTRUCTUREFORMAT_TEXT = "CommunicationStructureFormat.text";
  /**
   * The constants repeat ModelerResource's key names exactly, so either set can be passed to
   * ModelerResource.get or format.
   */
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
  public final static String TRANSFORM_DIALOG_TITLE_TEXT_0 = "transform.dialog.title.text.0";
  public final static String TRANSFORM_DIALOG_TITLE_TEXT_1 = "transform.dialog.title.text.1";
  public final static String TRANSFORM_DIALOG_TABLE_TITLE_TEXT = "transform.dialog.table.title.text";
  public final static String TRANSFORM_TRANSFORMRESULT_SUCCESS_TEXT = "transform.transformResult.success.text";
  public final static String TRANSFORM_TRANSFORMRESULT_ERROR_TEXT = "transform.transformResult.error.text";
  public final static String TRANSFORM_DIALOG_ERRORMESSAGE_TEXT = "transform.dialog.errorMessage.text";
  public final static String TRANSFORM_DIALOG_ERRORTITLE_TEXT = "transform.dialog.errorTitle.text";
  /**
   * The help tag entries keep the default table's values, so both locales use the same help tag
   * identifiers.
   */
  public final static String TRANSFORM_DIALOG_IMPORT_HELPTAG_TEXT = "transform.dialog.import.helpTag.text";
  public final static String TRANSFORM_DIALOG_EXPORT_HELPTAG_TEXT = "transform.dialog.export.helpTag.text";
  public final static String MIGRATION_MISSINGENDFORREFERENCE_TEXT = "migration.missingEndForReference.text";
  // END RESOURCE KEYS
}

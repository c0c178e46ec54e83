/*
 * Supplies the Japanese texts for the UML v2 use case diagram extension as a ListResourceBundle.
 * The contents table pairs each lookup key with its display text, getContents hands that table to
 * the ResourceBundle machinery, and the public String constants repeat the keys so callers need
 * not spell them by hand. The texts cover the extension's name and description, the diagram name
 * and creation help, and palette labels for use case elements, notes, links, groups and
 * constraints. They also cover the preference dialog entries. Each constant must stay identical to
 * its key in contents, because lookups match keys exactly and case-sensitively.
 */
package oracle.uml.v2.usecase.res;

import java.util.ListResourceBundle;

/**
 * The _ja suffix lets ResourceBundle.getBundle pick this class for a Japanese locale when asked
 * for the ExtensionResources base name in this package. Keys missing from this table fall through
 * to any parent bundle that getBundle chains behind it.
 */
public class ExtensionResources_ja extends ListResourceBundle
{


  /**
   * Returns the shared static array itself, not a copy, and ListResourceBundle builds its key
   * lookup from it.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row must be a {key, value} pair: a row shorter than two elements, or a null key or value,
   * makes ListResourceBundle fail while building its lookup. If a key were repeated, the later row
   * would replace the earlier one.
   */
  static final Object[][] contents = 
  {
    //LOCALIZE THIS
    {"EXTENSION_NAME", "UML v2ユースケース図"},
    //DO NOT LOCALIZE
    {"EXTENSION_OWNER", "Oracle"},

    //LOCALIZE THIS
    {"EXTENSION_DESCRIPTION", "Unified Modeling Languageユースケース図"},



    //GUI naming
    {"uml.uc.diagram.basename", "Use Case Diagram"},
    
    //LOCALIZE THIS
    {"uml.uc.diagram.name", "ユースケース図"}, //name of diagram
    
    //LOCALIZE
    {"uml.uc.description", "「ユースケース図の作成」ダイアログを開き、新規ダイアグラムの名前とパッケージを定義します。ユースケース図を使用してアクター、ユースケース、およびこれらの間の関係を視覚的に作成します。\n\nこのオプションを有効にするには、アプリケーション・ナビゲータで、プロジェクトまたはプロジェクト内のファイルを選択する必要があります。"},

    //LOCALIZE
    {"uml.uc.palette.components.shortLabel", "コンポーネント"}, //shortLabel for Components Category
    {"uml.uc.palette.diagram.shortlabel", "ユースケース"},
    {"uml.uc.diagram.description", "「ユースケース図の作成」ダイアログを開き、新規ダイアグラムの名前とパッケージを定義します。ユースケース図を使用してアクター、ユースケース、およびこれらの間の関係を視覚的に作成します。\n\nこのオプションを有効にするには、アプリケーション・ナビゲータで、プロジェクトまたはプロジェクト内のファイルを選択する必要があります。"},
    {"uml.uc.palette.usecase.shortlabel", "ユースケース"}, //short label for usecase
    {"uml.uc.palette.usecase.longlabel", "ユースケースを定義します"}, 

    {"uml.uc.palette.subject.shortlabel", "サブジェクト"}, //short label for subject
    {"uml.uc.palette.subject.longlabel", "サブジェクトを定義します"}, 

    {"uml.uc.palette.actor.shortlabel", "アクター"}, //short label for actor
    {"uml.uc.palette.actor.longlabel", "ロールの定義"},


    {"uml.uc.palette.communicate.shortlabel", "通信"}, 
    {"uml.uc.palette.communicate.longlabel", "アクターがユースケースと通信する場所を定義します"},

    {"uml.uc.palette.inclusion.shortlabel", "包含"}, 
    {"uml.uc.palette.inclusion.longlabel", "ユースケースが別のユースケースを包含する場所を定義します"},
  
    {"uml.uc.palette.extension.shortlabel", "拡張"}, 
    {"uml.uc.palette.extension.longlabel", "ユースケースが別のユースケースに拡張する場所を定義します"},

    {"uml.uc.palette.generalization.shortlabel", "汎化"}, 
    {"uml.uc.palette.generalization.longlabel", "ユースケースまたはアクターが別のユースケースまたはアクターを汎化する場所を定義します"},

    {"uml.uc.palette.dependency.shortlabel", "依存性"}, 
    {"uml.uc.palette.dependency.longlabel", "ダイアグラム要素が別のダイアグラム要素に依存する場所を定義します"},


    //Now we define the pallette content for Dependency node (usages for digrams )
    {"uml.palette.annotations.shortLabel", "ダイアグラムの注釈"}, //PALETTE CATEGORY NAME
    {"uml.palette.dependency.shortLabel", "依存性"}, //short label for dependency node
    {"uml.palette.dependency.longLabel", "あるダイアグラム要素が別のダイアグラム要素に依存する場所を表します"},   //long label for dependency node


    //Now we define the pallette content for generic utilities (note, URL link   )
    {"dif.palette.note.shortLabel", "ノート"}, //short label for a note
    {"dif.palette.note.longLabel", "ダイアグラムに注釈を付けます"},   //long label for a note
    {"dif.palette.urllink.shortLabel", "リンク"}, //short label for a link
    {"dif.palette.urllink.longLabel", "別のダイアグラムまたはURLにリンクします"},   //long label for a link
    
    
    {"dif.palette.attachment.shortLabel", "添付"}, //short label for an attachment
    {"dif.palette.attachment.longLabel", "ノートを他の要素に添付します"},   //long label for a connection between a note and something else


    {"dif.palette.group.shortLabel", "グループ"}, //short label for a group
    {"dif.palette.group.longLabel", "コンテナ内の他の要素をグループ化します"},   //long label for a group


    {"uml.palette.constraint.shortLabel", "制約"}, //short label for a constraint
    {"uml.palette.constraint.longLabel", "制約を定義します"},   //long label for a constraint


    {"uml.palette.attachment.shortLabel", "制約の添付"}, //short label for a constraint attachment
    {"uml.palette.attachment.longLabel", "他のUML要素に制約を添付します"},   //long label for a connection between a constraint and another element
    
    //Preference dialog Usecase Plugin
    {"uml.usecase_preference_group.name","ユースケース"},
    {"uml.usecase_preference_item.name","ユースケース"},
    {"uml.actor_preference_item.name","アクター"},
    {"uml.subject_preference_item.name","サブジェクト"},
    {"uml.communicate_preference_item.name","通信"},
    {"uml.inclusion_preference_item.name","包含"},
    {"uml.extension_preference_item.name","拡張"},

  };

  /**
   * The EXTENSION_OWNER row is marked in contents as not to be localized, so its value stays the
   * same text here as the key's untranslated value.
   */
  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String EXTENSION_DESCRIPTION = "EXTENSION_DESCRIPTION";

  /**
   * The matching row holds English text, so a Japanese-locale lookup of this key returns "Use Case
   * Diagram" as it stands.
   */
  public static final String UML_UC_DIAGRAM_BASENAME = "uml.uc.diagram.basename";

  public static final String UML_UC_DIAGRAM_NAME = "uml.uc.diagram.name";

  /**
   * This key and UML_UC_DIAGRAM_DESCRIPTION map to identical Japanese text, but they are separate
   * rows, so editing one leaves the other unchanged. The text embeds two line feeds that set the
   * selection note off as its own paragraph.
   */
  public static final String UML_UC_DESCRIPTION = "uml.uc.description";

  /**
   * This key ends in a capital-L "shortLabel", unlike the other uml.uc.palette keys, which end in
   * "shortlabel". Lookups are case-sensitive, so the constant and the contents row must keep this
   * exact spelling.
   */
  public static final String UML_UC_PALETTE_COMPONENTS_SHORTLABEL = "uml.uc.palette.components.shortLabel";
  public static final String UML_UC_PALETTE_DIAGRAM_SHORTLABEL = "uml.uc.palette.diagram.shortlabel";

  public static final String UML_UC_DIAGRAM_DESCRIPTION = "uml.uc.diagram.description";

  /**
   * Palette entries come in short/long pairs: the short label names the tool and the long label
   * describes what placing it defines.
   */
  public static final String UML_UC_PALETTE_USECASE_SHORTLABEL = "uml.uc.palette.usecase.shortlabel";
  public static final String UML_UC_PALETTE_USECASE_LONGLABEL = "uml.uc.palette.usecase.longlabel"; 

  public static final String UML_UC_PALETTE_SUBJECT_SHORTLABEL = "uml.uc.palette.subject.shortlabel";
  public static final String UML_UC_PALETTE_SUBJECT_LONGLABEL = "uml.uc.palette.subject.longlabel";

  public static final String UML_UC_PALETTE_ACTOR_SHORTLABEL = "uml.uc.palette.actor.shortlabel";
  public static final String UML_UC_PALETTE_ACTOR_LONGLABEL = "uml.uc.palette.actor.longlabel";



  public static final String UML_UC_PALETTE_COMMUNICATE_SHORTLABEL = "uml.uc.palette.communicate.shortlabel";
  public static final String UML_UC_PALETTE_COMMUNICATE_LONGLABEL = "uml.uc.palette.communicate.longlabel";

  public static final String UML_UC_PALETTE_INCLUSION_SHORTLABEL = "uml.uc.palette.inclusion.shortlabel";
  public static final String UML_UC_PALETTE_INCLUSION_LONGLABEL = "uml.uc.palette.inclusion.longlabel";
  
  public static final String UML_UC_PALETTE_EXTENSION_SHORTLABEL = "uml.uc.palette.extension.shortlabel";
  public static final String UML_UC_PALETTE_EXTENSION_LONGLABEL = "uml.uc.palette.extension.longlabel";

  public static final String UML_UC_PALETTE_GENERALIZATION_SHORTLABEL = "uml.uc.palette.generalization.shortlabel";
  public static final String UML_UC_PALETTE_GENERALIZATION_LONGLABEL = "uml.uc.palette.generalization.longlabel";  

  /**
   * These uml.uc.palette dependency keys and the uml.palette dependency keys below are distinct
   * rows whose long labels differ in wording, so the constant a caller picks decides which text
   * appears.
   */
  public static final String UML_UC_PALETTE_DEPENDENCY_SHORTLABEL = "uml.uc.palette.dependency.shortlabel";
  public static final String UML_UC_PALETTE_DEPENDENCY_LONGLABEL = "uml.uc.palette.dependency.longlabel"; 



  /**
   * From here the keys use the uml.palette or dif.palette prefixes and camel-case Label suffixes,
   * so they cannot be derived from the uml.uc.palette naming above.
   */
  public static final String UML_PALETTE_ANNOTATIONS_SHORTLABEL = "uml.palette.annotations.shortLabel";
  public static final String UML_PALETTE_DEPENDENCY_SHORTLABEL = "uml.palette.dependency.shortLabel";
  public static final String UML_PALETTE_DEPENDENCY_LONGLABEL = "uml.palette.dependency.longLabel";

  public static final String DIF_PALETTE_NOTE_SHORTLABEL = "dif.palette.note.shortLabel";
  public static final String DIF_PALETTE_NOTE_LONGLABEL = "dif.palette.note.longLabel";   

  public static final String DIF_PALETTE_URLLINK_SHORTLABEL = "dif.palette.urllink.shortLabel";
  public static final String DIF_PALETTE_URLLINK_LONGLABEL = "dif.palette.urllink.longLabel";  

  /**
   * The dif attachment pair labels attaching a note, while the uml attachment pair further down
   * labels attaching a constraint. They are separate keys with different texts.
   */
  public static final String DIF_PALETTE_ATTACHMENT_SHORTLABEL = "dif.palette.attachment.shortLabel";
  public static final String DIF_PALETTE_ATTACHMENT_LONGLABEL = "dif.palette.attachment.longLabel";   

  public static final String DIF_PALETTE_GROUP_SHORTLABEL = "dif.palette.group.shortLabel";
  public static final String DIF_PALETTE_GROUP_LONGLABEL = "dif.palette.group.longLabel";

  public static final String UML_PALETTE_CONSTRAINT_SHORTLABEL = "uml.palette.constraint.shortLabel";
  public static final String UML_PALETTE_CONSTRAINT_LONGLABEL = "uml.palette.constraint.longLabel";   

  public static final String UML_PALETTE_ATTACHMENT_SHORTLABEL = "uml.palette.attachment.shortLabel";
  public static final String UML_PALETTE_ATTACHMENT_LONGLABEL = "uml.palette.attachment.longLabel";
  
  //Preference dialog Usecase Plugin  
  public static final String UML_USECASE_PREFERENCE_GROUP_NAME = "uml.usecase_preference_group.name";
  /**
   * The use case item name and the group name above it map to the same text, "ユースケース", so the
   * preference dialog shows the group and its item under one label.
   */
  public static final String UML_USECASE_PREFERENCE_ITEM_NAME = "uml.usecase_preference_item.name";
  public static final String UML_ACTOR_PREFERENCE_ITEM_NAME = "uml.actor_preference_item.name";
  public static final String UML_SUBJECT_PREFERENCE_ITEM_NAME = "uml.subject_preference_item.name";
  public static final String UML_COMMUNICATE_PREFERENCE_ITEM_NAME = "uml.communicate_preference_item.name";
  public static final String UML_INCLUSION_PREFERENCE_ITEM_NAME = "uml.inclusion_preference_item.name";
  public static final String UML_EXTENSION_PREFERENCE_ITEM_NAME = "uml.extension_preference_item.name";  
}

/*
 * Japanese counterpart of JavaDocResources' contents, with the same six keys. It extends
 * ListResourceBundle directly, so it inherits none of that class's static helpers and is reached
 * through JavaDocResources.getBundle under a Japanese default locale.
 */
package oracle.uml.v2.usecase.res;

import java.util.ListResourceBundle;

public class JavaDocResources_ja extends ListResourceBundle
{


  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents = 
  {
    // LOCALIZE THIS
    {"AllUseCases.text","すべてのユースケース"},
    {"AllActors.text","すべてのアクター"},
    {"AllSubjects.text","すべてのサブジェクト"},
    {"UseCase.text","ユースケース"},
    {"Actor.text","アクター"},
    {"Subject.text","サブジェクト"}
  };

  public static final String ALLUSECASES_TEXT = "AllUseCases.text";
  public static final String ALLACTORS_TEXT = "AllActors.text";
  public static final String ALLSUBJECTS_TEXT = "AllSubjects.text";
  public static final String USECASE_TEXT = "UseCase.text";
  public static final String ACTOR_TEXT = "Actor.text";
  public static final String SUBJECT_TEXT = "Subject.text";
}

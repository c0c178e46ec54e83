/*
 * Serves English labels for use case model listings and offers static helpers to read them.
 * getBundle resolves and caches the locale-appropriate bundle, get and res read a string from it,
 * and format fills in a MessageFormat pattern.
 */
package oracle.uml.v2.usecase.res;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class JavaDocResources extends ListResourceBundle
{

  private static ResourceBundle instance;


  public static final ResourceBundle getBundle()
  {
    // The bundle is resolved once, for the default locale current at the first call, and reused
    // even if that default later changes.
    if (instance == null)
    {
      instance = ResourceBundle.getBundle
                   ("oracle.uml.v2.usecase.res.JavaDocResources");
    }
    return instance;
  }
  
  public static String get(String key)
  {
    // getString throws MissingResourceException when neither the resolved bundle nor its parents
    // hold the key.
    return getBundle().getString(key);
  }
  
  public static String res(String s)
  {
    return get(s);
  }

  public static String format(String key, Object... objs)
  {
    return MessageFormat.format(get(key), objs);
  }

  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents = 
  {
    {"AllUseCases.text","All Use Cases"},
    {"AllActors.text","All Actors"},
    {"AllSubjects.text","All Subjects"},
    {"UseCase.text","Use Case"},
    {"Actor.text","Actor"},
    {"Subject.text","Subject"}
  };

  public static final String ALLUSECASES_TEXT = "AllUseCases.text";
  public static final String ALLACTORS_TEXT = "AllActors.text";
  public static final String ALLSUBJECTS_TEXT = "AllSubjects.text";
  public static final String USECASE_TEXT = "UseCase.text";
  public static final String ACTOR_TEXT = "Actor.text";
  public static final String SUBJECT_TEXT = "Subject.text";
}

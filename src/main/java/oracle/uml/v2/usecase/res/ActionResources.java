/*
 * Supplies the English menu strings for the XHTML export and import actions as a list resource
 * bundle. Static helpers load the bundle once by base name and look keys up in it. For a locale
 * with its own class, such as Japanese, ResourceBundle.getBundle picks that class and falls back
 * to this one.
 */
package oracle.uml.v2.usecase.res;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class ActionResources extends ListResourceBundle {

    private static ResourceBundle instance;

    public static final ResourceBundle getBundle() {
        // Loaded with the default locale on the first call and then cached, so later locale
        // changes are not picked up.
        if (instance == null)
            instance =
                    ResourceBundle.getBundle("oracle.uml.v2.usecase.res.ActionResources");
        return instance;
    }

    public static String get(String key) {
        // Throws MissingResourceException for a key found neither in the resolved bundle nor in
        // its parents.
        return getBundle().getString(key);
    }

    public static String res(String key) {
        return get(key);
    }

    public static String format(String key, Object... arguments) {
        // The stored text is used as a MessageFormat pattern, with {0} and later slots filled from
        // arguments.
        return MessageFormat.format(get(key), arguments);
    }

    /**
     * @return the contents
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents =
    { { "oracle.uml.v2.usecase.convertToXHTML.text", "Export To XHTML..." },
      { "oracle.uml.v2.usecase.convertToXHTML.mnemonic", "" },
      { "oracle.uml.v2.usecase.convertToXHTML.icon", "" },
      { "oracle.uml.v2.usecase.convertToFacility.text",
        "Import from XHTML..." },
      { "oracle.uml.v2.usecase.convertToFacility.mnemonic", "" },
      { "oracle.uml.v2.usecase.convertToFacility.icon", "" } };

    public static final String ORACLE_UML_V2_USECASE_CONVERTTOXHTML_TEXT =
        "oracle.uml.v2.usecase.convertToXHTML.text";
    public static final String ORACLE_UML_V2_USECASE_CONVERTTOXHTML_MNEMONIC =
        "oracle.uml.v2.usecase.convertToXHTML.mnemonic";
    public static final String ORACLE_UML_V2_USECASE_CONVERTTOXHTML_ICON =
        "oracle.uml.v2.usecase.convertToXHTML.icon";
    public static final String ORACLE_UML_V2_USECASE_CONVERTTOFACILITY_TEXT =
        "oracle.uml.v2.usecase.convertToFacility.text";
    public static final String ORACLE_UML_V2_USECASE_CONVERTTOFACILITY_MNEMONIC =
        "oracle.uml.v2.usecase.convertToFacility.mnemonic";
    public static final String ORACLE_UML_V2_USECASE_CONVERTTOFACILITY_ICON =
        "oracle.uml.v2.usecase.convertToFacility.icon";

}

/*
 * Japanese variant of the action strings, chosen by ResourceBundle lookup for Japanese locales. It
 * extends ListResourceBundle directly, so it has no static helpers and is reached only through the
 * ActionResources base name.
 */
package oracle.uml.v2.usecase.res;

import java.util.ListResourceBundle;

public class ActionResources_ja extends ListResourceBundle {

    /**
     * @return the contents
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Holds the same six keys as ActionResources. The two text values are written as Unicode
     * escapes, and mnemonic and icon stay empty.
     */
    static final Object[][] contents =
    {
      { "oracle.uml.v2.usecase.convertToXHTML.text",
        "XHTML\u306B\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8..." },
      { "oracle.uml.v2.usecase.convertToXHTML.mnemonic", "" },
      { "oracle.uml.v2.usecase.convertToXHTML.icon", "" },
      { "oracle.uml.v2.usecase.convertToFacility.text",
        "XHTML\u304b\u3089\u30A4\u30F3\u30DD\u30FC\u30C8..." },
      { "oracle.uml.v2.usecase.convertToFacility.mnemonic", "" },
      { "oracle.uml.v2.usecase.convertToFacility.icon", "" } };

    /**
     * These key constants repeat those in ActionResources and must match the array keys exactly.
     */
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

/*
 * Declares a lookup from palette item ids to XHTML template paths.
 */
package oracle.uml.v2.usecase.config;

public interface XHTMLTemplatePathProvider {
    public String getXHTMLTemplatePath(String paletteItemID);
}

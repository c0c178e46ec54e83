// Stand-in for the host IDE's HtmlMetadataKeys: names of HTML elements.
package oracle.jdevimpl.webapp.metadata;

public final class HtmlMetadataKeys {
    public static final String A_EL_NAME = "a";

    private HtmlMetadataKeys() {
    }
}

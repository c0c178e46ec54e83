// Stand-in for the host IDE's ContentItem: one page of published documentation.
package oracle.diagram.javadoc;

public interface ContentItem {
    String getSection();

    String getName();

    String getPackageName();

    String getRelativeURL();
}

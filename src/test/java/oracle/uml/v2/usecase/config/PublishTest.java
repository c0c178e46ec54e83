/*
 * Checks that publishing with the use case diagram configuration writes one HTML file per model
 * page and returns one content item per page. The test writes a project file and three linked
 * pages into the shop package, then calls publish twice. The first call targets a fresh output
 * folder, and the test checks the items and the subject page's text. The second call targets a
 * path that is a plain file.
 */
package oracle.uml.v2.usecase.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import oracle.diagram.javadoc.ContentItem;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.modeler.config.ConfigManager;

import oracle.uml.v2.usecase.TestPages;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Publishing a use case diagram's pages as HTML through the stand-in host. */
class PublishTest {
    @TempDir
    Path dir;

    @Test
    void publishCopiesEachPageAsHtmlWithItsLinksAndGivesItsItems() throws Exception {
        Ide.startup();
        // The single project setting names "pages" as the modeler content set, and the pages
        // written below are what publish is expected to find.
        Files.writeString(dir.resolve("shop.jpr"),
                          "oracle.bm.commonIde.data.project.ModelerProjectSettings/modelersContentSet=pages\n");
        // Each call gives the page name, its template, then pairs of section and target. The
        // subject page scopes Order and Customer, and Order includes Pay, for which no page is
        // written.
        write("Customer.xhtml_act", "Actor.xhtml_act", "usecase_scope", "Web Shop.xhtml_sub");
        write("Order.xhtml_usc", "FullyDressed.xhtml_usc", "usecase_includes", "Pay.xhtml_usc");
        write("Web Shop.xhtml_sub", "SystemBoundary.xhtml_sub", "usecase_scope_of", "Order.xhtml_usc",
              "usecase_scope_of", "Customer.xhtml_act");
        Context context = Context.newIdeContext(Ide.openProject(dir.resolve("shop.jpr").toUri().toURL()));
        context.setNode(NodeFactory.findOrCreate(dir.resolve("shop/shop.usecase_diagram").toUri().toURL()));
        ConfigManager type = ConfigManager.getConfigManager("usecase_diagram");

        URL out = Files.createDirectories(dir.resolve("out")).toUri().toURL();
        List<String> items = new ArrayList<String>();
        // Each item is flattened to section|name|package|URL so that the whole result can be
        // sorted and compared as strings, whatever order publish returns.
        for (ContentItem item : type.publish(context, out, "ISO-8859-1"))
            items.add(item.getSection() + "|" + item.getName() + "|" + item.getPackageName() + "|" +
                      item.getRelativeURL());
        // A null comparator sorts by natural String order, which puts the sections alphabetically:
        // All Actors, All Subjects, All Use Cases.
        items.sort(null);
        // Only the three written pages appear. Each relative URL is the package folder plus the
        // page file name, space included, with ".html" appended.
        assertEquals(List.of("All Actors|Customer|shop|shop/Customer.xhtml_act.html",
                             "All Subjects|Web Shop|shop|shop/Web Shop.xhtml_sub.html",
                             "All Use Cases|Order|shop|shop/Order.xhtml_usc.html"), items);
        // The page is read with the same ISO-8859-1 charset that was passed to publish, so the "é"
        // in the link texts compares as written.
        String shop = Files.readString(dir.resolve("out/shop/Web Shop.xhtml_sub.html"), StandardCharsets.ISO_8859_1);
        assertTrue(shop.contains("charset=ISO-8859-1\">\n<TITLE>Web Shop</TITLE>"), shop);
        assertTrue(shop.contains("shop\n</FONT>\n<BR>\nSubject Web Shop</H2>"), shop);
        assertTrue(shop.contains("<div class=\"UseCaseDocumentBlock\">\n\n    <h1>System Boundary</h1>"), shop);
        // Both scope links point at sibling files in the same output folder and show the link text
        // given by write.
        assertTrue(shop.contains("<a href=\"Customer.xhtml_act.html\">Kundé</a></p>" +
                                 "<p><a href=\"Order.xhtml_usc.html\">Kundé</a>"), shop);

        // An output folder that cannot be written: no pages, no items.
        Files.writeString(dir.resolve("blocked"), "");
        // A regular file occupies the path where the output folder would be, so nothing can be
        // created beneath it. Publish is expected to return an empty result rather than throw.
        assertTrue(type.publish(context, new URL(dir.resolve("blocked").toUri() + "/"), "UTF-8").isEmpty());
    }

    /** Writes a page of the shop package from a shipped template with links in its sections. */
    private void write(String name, String template, String... sectionsAndLinks) throws Exception {
        // Every page gets the same null argument and the link text "Kundé", which the subject page
        // assertions look for.
        TestPages.write(dir, name, template, null, "Kundé", sectionsAndLinks);
    }
}

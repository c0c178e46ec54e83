/*
 * Runs the use case diagram's export and import commands end to end, then checks the pages on disk
 * and the model. openProject starts the host, writes a project whose modeler content goes to
 * "pages" and makes a diagram under shop. openShop adds a fixed model on top of that. export and
 * run start a command on the test thread while a helper thread waits for the dialog by title,
 * records its rows, can untick one and presses a button. Pages are read back with a
 * namespace-aware parser through guid and links. The instance fields hold the state that
 * openProject and run set for a single test.
 */
package oracle.uml.v2.usecase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.diagram.framework.controller.modular.ModularControllerPlugin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.modeler.config.ConfigManager;
import oracle.modeler.config.GraphicGrouper;
import oracle.modeler.controller.ModelerMenuConstants;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.UMLPackage;
import oracle.uml.v2.metamodel.UseCase;
import oracle.uml.v2.modeler.graphic.util.NamespaceUtil;
import oracle.uml.v2.usecase.controller.Commands;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;
import oracle.uml.v2.usecase.html.FacilityConverter;
import oracle.uml.v2.usecase.html.bean.TUseCase;
import oracle.uml.v2.usecase.html.xml.XHTMLObject;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Export To XHTML and Import from XHTML run through the stand-in host on a use case diagram, and
 * the two-way update of opened pages.
 */
class XhtmlPagesTest {
    /**
     * Setting this key to "pages" in the project file sends exports to dir/pages, and the shop
     * package's pages to dir/pages/shop.
     */
    private static final String MODELERS =
        "oracle.bm.commonIde.data.project.ModelerProjectSettings/modelersContentSet";
    /**
     * Section elements such as usecase_includes and modelElement_id live in this namespace. The
     * links inside them are XHTML.
     */
    private static final String HTML_NS = "http://xmlns.oracle.com/jdeveloper/905/modeler/html";
    private static final String XHTML_NS = "http://www.w3.org/1999/xhtml";

    /**
     * write appends the given number to this value to form a page's guid.
     */
    private static final String GUID = "00000000-0000-0000-0000-00000000000";

    @TempDir
    Path dir;
    private Facility facility;
    private Context context;
    private GraphicGrouper diagram;
    private ModularControllerPlugin commands;
    /**
     * The helper thread in run sets this table. The test thread reads it only after join, which
     * makes the write visible.
     */
    private JTable shownTable;

    /**
     * Covers several things: the menu offers both commands, Cancel writes nothing, and OK writes
     * linked pages whose guid is the element's UUID.
     */
    @Test
    void exportWritesAPagePerElementWithItsLinks() throws Exception {
        openShop();
        List<String> names = new ArrayList<String>();
        for (IdeAction a : commands.getMenuItems(ModelerMenuConstants.SECTION_GENERATE_CTXT_MENU, context, diagram))
            names.add((String) a.getValue(IdeAction.NAME));
        assertEquals(List.of("Export To XHTML...", "Import from XHTML..."), names);

        // The dialog lists one ADDED row per element even when the export is cancelled.
        assertEquals("[ADDED shop.Customer, ADDED shop.Pay, ADDED shop.Place Order, ADDED shop.Shop]",
                     export("Cancel").toString());
        assertFalse(Files.exists(dir.resolve("pages/shop")));
        // The rows scroll, and the columns keep their widths once the rows are set.
        assertTrue(shownTable.getParent() instanceof JViewport);
        assertEquals(480, shownTable.getColumnModel().getColumn(2).getPreferredWidth());

        // The dialog's rows are not needed after this call, so the result is ignored.
        export("OK");
        Document order = page("Place Order.xhtml_usc");
        // The page's guid attribute holds the model element's UUID.
        assertEquals(uuid("shop.Place Order"), guid(order));
        assertEquals(List.of("Pay.xhtml_usc"), links(order, "usecase_includes"));
        assertEquals(List.of("Customer.xhtml_act"), links(order, "usecase_communicates"));
        assertEquals(List.of("Shop.xhtml_sub"), links(order, "usecase_scope"));
        assertEquals(List.of("Place Order.xhtml_usc"), links(page("Pay.xhtml_usc"), "usecase_extends"));
        assertEquals(uuid("shop.Customer"), guid(page("Customer.xhtml_act")));
        assertEquals(List.of("Shop.xhtml_sub"), links(page("Customer.xhtml_act"), "usecase_scope"));
        // The order of Shop's scope_of links is not fixed, so the TreeSet sorts them before
        // comparing.
        assertEquals(List.of("Customer.xhtml_act", "Place Order.xhtml_usc"),
                     new ArrayList<String>(new TreeSet<String>(links(page("Shop.xhtml_sub"), "usecase_scope_of"))));

        // Not offered on a diagram of another type, though the same handlers are installed there.
        ConfigManager other = ConfigManager.createDiagramType(DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(("<diagram-type id='class_diagram'>" +
                "<diagram-config>oracle.modeler.config.ModelerConfig</diagram-config>" +
                "<config>oracle.uml.v2.usecase.controller.ActionsConfig</config></diagram-type>").getBytes()))
            .getDocumentElement());
        // This class diagram uses the same ActionsConfig but a different type id.
        GraphicGrouper classDiagram = other.createDiagram(context);
        ModularControllerPlugin classCommands =
            classDiagram.getContext().getDiagramContext().getPlugin(ModularControllerPlugin.class);
        assertTrue(classCommands.getMenuItems(ModelerMenuConstants.SECTION_GENERATE_CTXT_MENU, context, classDiagram).isEmpty());
        // runCommand returns false when the command does not apply to the diagram.
        assertFalse(classCommands.runCommand(Commands.CMD_CONVERT_TO_XHTML, context, classDiagram));
    }

    /**
     * Covers what a second export does after several model edits: two renames, a new actor and a
     * deleted include.
     */
    @Test
    void secondExportFollowsRenamesANewActorAndADroppedInclude() throws Exception {
        openShop();
        export("OK");
        Transaction t = facility.startTransaction();
        t.getTransactionObject(find("shop.Pay")).set(NamedElement.NAME, "Payment");
        TransactionObject order = t.getTransactionObject(find("shop.Place Order"));
        order.set(NamedElement.NAME, "Order");
        add(t.getTransactionObject(find("shop")), UCFacilityFacade.createActor(t, null), "Clerk");
        ((TransactionObject) ((ListSet<?>) order.get(UseCase.INCLUDE)).get(0)).delete();
        t.commit();

        // Each renamed element appears three times: as ADDED and RENAMED under its new name and as
        // DELETED under its old one. Shop is CHANGED because its scope_of link now points at
        // Order.
        assertEquals("[ADDED shop.Clerk, ADDED shop.Order, ADDED shop.Payment, CHANGED shop.Shop, DELETED shop.Pay, " +
                     "DELETED shop.Place Order, RENAMED shop.Order, RENAMED shop.Payment]", export("OK").toString());
        // The export removes the page under the old name.
        assertFalse(Files.exists(dir.resolve("pages/shop/Pay.xhtml_usc")));
        assertEquals(uuid("shop.Payment"), guid(page("Payment.xhtml_usc")));
        assertEquals(uuid("shop.Clerk"), guid(page("Clerk.xhtml_act")));
        // Each renamed page's links are exactly the model's, none to an old name.
        assertEquals(List.of(), links(page("Order.xhtml_usc"), "usecase_includes"));
        assertEquals(List.of("Customer.xhtml_act"), links(page("Order.xhtml_usc"), "usecase_communicates"));
        assertEquals(List.of("Shop.xhtml_sub"), links(page("Order.xhtml_usc"), "usecase_scope"));
        assertEquals(List.of("Order.xhtml_usc"), links(page("Payment.xhtml_usc"), "usecase_extends"));
        assertEquals(List.of("Customer.xhtml_act", "Order.xhtml_usc"),
                     new ArrayList<String>(new TreeSet<String>(links(page("Shop.xhtml_sub"), "usecase_scope_of"))));
    }

    /**
     * Covers an import from hand-written pages, a re-export of the result, and a second import
     * after a page edit and a rename.
     */
    @Test
    void importBuildsTheModelFromHandWrittenPages() throws Exception {
        openProject();
        TestPages.write(dir, "Customer.xhtml_act", "Actor.xhtml_act", null, "x"); // two pages with the template's "no id"
        // Reserve Book has no page, so this include has nothing to resolve to.
        write("Place Order.xhtml_usc", "FullyDressed.xhtml_usc", 2, "usecase_includes", "Pay.xhtml_usc",
              "usecase_includes", "Reserve%20Book.xhtml_usc", "usecase_communicates", "Customer.xhtml_act");
        write("Pay.xhtml_usc", "Casual.xhtml_usc", 3, "usecase_extends", "Place Order.xhtml_usc");
        TestPages.write(dir, "Shop.xhtml_sub", "SystemBoundary.xhtml_sub", null, "x", "usecase_scope_of",
                        "Place Order.xhtml_usc");

        // The import makes no element for Reserve Book, so there are only four rows.
        assertEquals("[ADDED shop.Customer, ADDED shop.Pay, ADDED shop.Place Order, ADDED shop.Shop]",
                     run(Commands.CMD_CONVERT_TO_FACILITY, "Importing Model", "OK", null).toString());
        // The page's guid becomes the element's UUID, prefixed with urn:uuid:.
        assertEquals("urn:uuid:" + GUID + 2, uuid("shop.Place Order"));
        assertTrue(UCFacilityFacade.hasComment(find("shop.Shop"), "uml_uc:Subject"));
        assertEquals(List.of(find("shop.Place Order")), UCFacilityFacade.getScopeOf(find("shop.Shop")));

        // The model exports to the same links, less the one to the missing page, kept or written anew.
        for (String name : new String[] { "Customer.xhtml_act", "Pay.xhtml_usc", "Shop.xhtml_sub" })
            Files.delete(dir.resolve("pages/shop/" + name));
        // Place Order's page is kept, and the three deleted pages are written again from the
        // model.
        export("OK");
        // Only Pay is left, because the link to Reserve Book was dropped.
        assertEquals(List.of("Pay.xhtml_usc"), links(page("Place Order.xhtml_usc"), "usecase_includes"));
        assertEquals(List.of("Customer.xhtml_act"), links(page("Place Order.xhtml_usc"), "usecase_communicates"));
        assertEquals(List.of("Shop.xhtml_sub"), links(page("Place Order.xhtml_usc"), "usecase_scope"));
        assertEquals(List.of("Place Order.xhtml_usc"), links(page("Pay.xhtml_usc"), "usecase_extends"));
        assertEquals(List.of("Place Order.xhtml_usc"), links(page("Shop.xhtml_sub"), "usecase_scope_of"));

        // A removed communicate link removes the association only; a renamed page renames its element.
        Path order = dir.resolve("pages/shop/Place Order.xhtml_usc");
        // The anchor loses its href, which leaves nothing to resolve the communicate link to.
        Files.writeString(order, Files.readString(order).replace("<a href=\"Customer.xhtml_act\">", "<a>"));
        Files.move(dir.resolve("pages/shop/Pay.xhtml_usc"), dir.resolve("pages/shop/Payment.xhtml_usc"));
        // Uncaching both URLs makes the next import reread the files from disk, not nodes cached
        // by the last export.
        NodeFactory.uncache(order.toUri().toURL(), true);
        NodeFactory.uncache(dir.resolve("pages/shop/Pay.xhtml_usc").toUri().toURL(), true);
        assertEquals("[ADDED shop.Payment, CHANGED shop.Place Order, DELETED shop.Pay, RENAMED shop.Payment]",
                     run(Commands.CMD_CONVERT_TO_FACILITY, "Importing Model", "OK", null).toString());
        // Customer's page still exists, so only the association is removed.
        assertNotNull(find("shop.Customer"));
        assertNull(find("shop.Communication1"));
        // The renamed page keeps guid 3 from the old Pay page, so the element is renamed instead
        // of replaced.
        assertEquals("urn:uuid:" + GUID + 3, uuid("shop.Payment"));
        // The rename keeps Payment's single extend and the single include from Place Order.
        assertEquals(1, ((ListSet<?>) find("shop.Payment").get(UseCase.EXTEND)).size());
        assertEquals(1, includes().size());
    }

    /**
     * Covers deleting elements whose pages have gone, except for a row the user unticks.
     */
    @Test
    void importDeletesWhatLostItsPageUnlessUnticked() throws Exception {
        openShop();
        export("OK");
        Files.delete(dir.resolve("pages/shop/Customer.xhtml_act"));
        Files.delete(dir.resolve("pages/shop/Pay.xhtml_usc"));
        // Both rows are listed even though shop.Pay is unticked, and only the ticked row is
        // applied.
        assertEquals("[DELETED shop.Customer, DELETED shop.Pay]",
                     run(Commands.CMD_CONVERT_TO_FACILITY, "Importing Model", "OK", "shop.Pay").toString());
        assertNull(find("shop.Customer"));
        assertNotNull(find("shop.Pay"));
    }

    /**
     * Covers edits in open pages reaching the model only after the editing stops.
     */
    @Test
    void anEditedPageReachesTheModelOnceTheEditsPause() throws Exception {
        openShop();
        export("OK");
        XmlModel order = open("Place Order.xhtml_usc");
        XmlModel pay = open("Pay.xhtml_usc");
        // Removing the first include link removes Place Order's include of Pay once the change is
        // applied.
        removeFirstLink(order, "usecase_includes");
        pay.startTransaction("edit");
        // Adds a communicate link from Pay to Customer through the page's XHTML object.
        new XHTMLObject(pay.getDocument()).addReference("usecase_communicates", "Customer.xhtml_act", "Customer");
        pay.commitTransaction();
        // After a 2 s gap a second edit follows. At the check 3 s later, no change has reached the
        // model yet.
        Thread.sleep(2000);
        removeFirstLink(order, "usecase_communicates");
        Thread.sleep(3000);
        assertEquals(1, includes().size());
        // Waits up to 5 s more for the include to go.
        for (long end = System.currentTimeMillis() + 5000; !includes().isEmpty() && System.currentTimeMillis() < end;)
            Thread.sleep(100);
        assertTrue(includes().isEmpty());
        // The removed communicate link drops Communication1 but leaves Customer itself.
        assertNull(find("shop.Communication1"));
        assertNotNull(find("shop.Customer"));
        // A level-2 conversion includes references, so it shows Pay's new communicate to Customer.
        TUseCase payBean = (TUseCase) new FacilityConverter().convertClassifier(find("shop.Pay"), 2);
        assertEquals("shop.Customer", payBean.getCommunicates()[0].getType().getFullName());
    }

    /**
     * Covers deleting a page through its host node, which removes its element and the element's
     * associations.
     */
    @Test
    void aDeletedPageTakesItsElementAlong() throws Exception {
        openShop();
        export("OK");
        open("Customer.xhtml_act");
        NodeFactory.find(dir.resolve("pages/shop/Customer.xhtml_act").toUri().toURL()).delete();
        assertNull(find("shop.Customer"));
        assertNull(find("shop.Communication1")); // its association went along
        // Customer gets no row. The two pages that linked to it are rewritten as CHANGED.
        assertEquals("[CHANGED shop.Place Order, CHANGED shop.Shop]", export("OK").toString());
    }

    /** Opens a page in the host, after closing the copy the export worked on. */
    private XmlModel open(String name) throws Exception {
        // This is the same URL the export wrote to. Uncaching it makes findOrCreate load a new
        // node from disk.
        URL url = dir.resolve("pages/shop/" + name).toUri().toURL();
        NodeFactory.uncache(url, true);
        return JDevXmlContext.getXmlContext(Context.newIdeContext(NodeFactory.findOrCreate(url))).getModel();
    }

    /**
     * Removes the element around the first link in the first section of that name, meaning the p
     * that wraps each anchor. The transaction makes the change reach the host as an edit.
     */
    private static void removeFirstLink(XmlModel page, String section) {
        page.startTransaction("edit");
        Element links = (Element) page.getDocument().getElementsByTagNameNS(HTML_NS, section).item(0);
        links.removeChild(links.getElementsByTagNameNS("*", "a").item(0).getParentNode());
        page.commitTransaction();
    }

    /** Place Order's includes, read on the event thread, where the two-way update changes the model. */
    private ListSet<?> includes() throws Exception {
        // The one-element array carries the value out of the lambda, and invokeAndWait waits for
        // it to be set.
        ListSet<?>[] includes = new ListSet<?>[1];
        SwingUtilities.invokeAndWait(() -> includes[0] = (ListSet<?>) find("shop.Place Order").get(UseCase.INCLUDE));
        return includes[0];
    }

    /** Writes a page of the shop package from a shipped template, with its guid and links. */
    private void write(String name, String template, int guid, String... sectionsAndLinks) throws Exception {
        // Every page written this way gets link text "x".
        TestPages.write(dir, name, template, GUID + guid, "x", sectionsAndLinks);
    }

    /** Starts the host, opens a project with an empty model and makes a use case diagram in it. */
    private void openProject() throws Exception {
        Ide.startup();
        Files.createDirectories(dir.resolve("pages"));
        // The project file holds only the key that sends modeler content to "pages".
        Files.writeString(dir.resolve("shop.jpr"), MODELERS + "=pages\n");
        Project project = Ide.openProject(dir.resolve("shop.jpr").toUri().toURL());
        facility = UCFacilityFacade.getFacility(project);
        context = Context.newIdeContext(project);
        // The diagram node sits under shop, next to the pages' package.
        context.setNode(NodeFactory.findOrCreate(dir.resolve("shop/shop.usecase_diagram").toUri().toURL()));
        diagram = ConfigManager.getConfigManager("usecase_diagram").createDiagram(context);
        // Tests run commands through this plugin.
        commands = diagram.getContext().getDiagramContext().getPlugin(ModularControllerPlugin.class);
    }

    /** The project with the shop model. */
    private void openShop() throws Exception {
        // The elements are created with null creation arguments, so no UUID is given by the test.
        openProject();
        Transaction t = facility.startTransaction();
        TransactionObject shop = (TransactionObject) NamespaceUtil.findOrCreateNamespace("shop", t);
        TransactionObject customer = add(shop, UCFacilityFacade.createActor(t, null), "Customer");
        TransactionObject order = add(shop, UCFacilityFacade.createUseCase(t, null), "Place Order");
        TransactionObject pay = add(shop, UCFacilityFacade.createUseCase(t, null), "Pay");
        TransactionObject subject = add(shop, UCFacilityFacade.createSubject(t, null), "Shop");
        UCFacilityFacade.addComment(t, subject, "uml_uc:Subject");
        UCFacilityFacade.createInclude(t, order, pay);
        UCFacilityFacade.createExtend(t, order, pay);
        TransactionObject communicate = add(shop, UCFacilityFacade.createCommunicate(t, customer, order), "Communication1");
        // The Communicate comment tags the association.
        UCFacilityFacade.addComment(t, communicate, "uml_uc:Communicate");
        UCFacilityFacade.addToSubject(t, subject, order);
        UCFacilityFacade.addToSubject(t, subject, customer);
        t.commit();
    }

    /**
     * Same as add in the model test, but with the name last.
     */
    private static TransactionObject add(TransactionObject pkg, TransactionObject element, String name) {
        element.set(NamedElement.NAME, name);
        ((ListSet<TransactionObject>) pkg.get(UMLPackage.PACKAGED_ELEMENT)).add(element);
        return element;
    }

    /**
     * Tests rely on this returning null when no element has the full name.
     */
    private FacilityObject find(String name) {
        return UCFacilityFacade.findByName(facility, name);
    }

    private String uuid(String name) {
        return find(name).get(MOFObject.UUID).toString();
    }

    private List<String> export(String button) throws Exception {
        return run(Commands.CMD_CONVERT_TO_XHTML, "Exporting Model", button, null);
    }

    /**
     * Runs a command on the diagram; a helper unticks the row of the given full name (if any),
     * presses the dialog's button and gives back the rows as "ACTION full name", sorted.
     */
    private List<String> run(int command, String title, String button, String untick) throws Exception {
        // The helper thread fills rows, and the test thread reads it after join.
        List<String> rows = new ArrayList<String>();
        // The helper is started before the command, so it is already polling when the dialog
        // opens.
        Thread presser = new Thread(() -> {
            try {
                JDialog dialog = null;
                // Polls every 50 ms for a showing JDialog whose title matches.
                while (dialog == null) {
                    Thread.sleep(50);
                    for (Window w : Window.getWindows())
                        if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
                            dialog = (JDialog) w;
                }
                JDialog shown = dialog;
                // The table is read and clicked on the event thread, as Swing requires.
                SwingUtilities.invokeAndWait(() -> {
                    JTable table = find(shown, JTable.class, null);
                    shownTable = table;
                    for (int r = 0; r < table.getRowCount(); r++) {
                        // Column 3's rendered label gives the action and column 2 gives the full
                        // name. Example row: "ADDED shop.Pay".
                        rows.add(((JLabel) table.prepareRenderer(table.getCellRenderer(r, 3), r, 3)).getText() +
                                 " " + table.getValueAt(r, 2));
                        // Unticking clears column 0 for that row. A null untick matches no row.
                        if (table.getValueAt(r, 2).equals(untick))
                            table.setValueAt(false, r, 0);
                    }
                    find(shown, AbstractButton.class, button).doClick();
                });
            } catch (Exception e) {
                // The failure is rethrown in the helper thread, not in the test.
                throw new IllegalStateException(e);
            }
        });
        presser.start();
        assertTrue(commands.runCommand(command, context, diagram));
        // Joining makes sure every row has been recorded before sorting.
        presser.join();
        rows.sort(null);
        return rows;
    }

    /**
     * Returns the first match in a depth-first search, or null. A non-null text is compared
     * through AbstractButton, so type must be a button type whenever text is given.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private Document page(String name) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the getElementsByTagNameNS calls in guid and links.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new File(dir.toFile(), "pages/shop/" + name));
    }

    private static String guid(Document page) {
        // Reads the first modelElement_id element in the modeler namespace.
        return ((Element) page.getElementsByTagNameNS(HTML_NS, "modelElement_id").item(0)).getAttribute("guid");
    }

    private static List<String> links(Document page, String section) {
        List<String> hrefs = new ArrayList<String>();
        // Uses the first section element with that name. The anchors may be in any namespace, and
        // the loop then checks that each anchor and its parent are XHTML.
        NodeList as = ((Element) page.getElementsByTagNameNS(HTML_NS, section).item(0)).getElementsByTagNameNS("*", "a");
        for (int i = 0; i < as.getLength(); i++) {
            assertEquals(XHTML_NS, as.item(i).getNamespaceURI());
            assertEquals(XHTML_NS, as.item(i).getParentNode().getNamespaceURI());
            hrefs.add(((Element) as.item(i)).getAttribute("href"));
        }
        return hrefs;
    }
}

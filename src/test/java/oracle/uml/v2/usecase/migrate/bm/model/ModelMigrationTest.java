/*
 * Builds a small older-modeler project, migrates it and checks the resulting model. Pages for an
 * actor, use cases and a system boundary are written into a temporary project whose settings name
 * "pages" as its modelers content set. A DIF diagram is built whose nodes and edges point, through
 * semantic bridges, at the page ids. After ProjectMigrationManager.migrate, the facility is
 * searched by URI. The test checks names, scope, include, communicate, and that only one of two
 * mutual generalizations is kept. It also checks that an extend with no diagram edge is dropped
 * and that a link to an absent page is logged as a warning.
 */
package oracle.uml.v2.usecase.migrate.bm.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.diagram.dif.CoreSemanticModelBridge;
import oracle.diagram.dif.Diagram;
import oracle.diagram.dif.GraphConnector;
import oracle.diagram.dif.GraphEdge;
import oracle.diagram.dif.GraphElement;
import oracle.diagram.dif.GraphNode;
import oracle.ide.Ide;
import oracle.ide.log.LogManager;
import oracle.ide.model.Project;
import oracle.modeler.bmmigrate.management.ProjectMigrationManager;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.metamodel.Classifier;
import oracle.uml.v2.metamodel.Include;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.UseCase;
import oracle.uml.v2.usecase.TestPages;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** An older modeler's pages and use case diagram migrated into the model through the registration. */
class ModelMigrationTest {
    /**
     * Prefix of every page id; the page number is appended, so page 2 (Place Order) has id GUID +
     * 2 and element() finds it as "urn:uuid:" + GUID + 2.
     */
    private static final String GUID = "00000000-0000-0000-0000-00000000000";
    /**
     * Prefix of the diagram edge URIs; edge id 1 gives EDGE + 1, the URI under which the migrated
     * Include is found.
     */
    private static final String EDGE = "urn:uuid:10000000-0000-0000-0000-00000000000";

    @TempDir
    Path dir;
    /**
     * Set once the project is open; element() reads it, so it may only be called after that.
     */
    private Facility facility;

    @Test
    void pagesAndDiagramEdgesBecomeTheModel() throws Exception {
        // The host must be started before the project is opened, so that the migration
        // registration is loaded.
        Ide.startup();
        // The arguments are the page name, its template, its id number, then pairs of section and
        // link target; the actor has no links.
        write("Customer.xhtml_act", "Actor.xhtml_act", 1);
        // Gone has no page of its own, so its include link yields the warning checked at the end;
        // the specialization of Base forms a cycle with the next page but one.
        write("Place Order.xhtml_usc", "FullyDressed.xhtml_usc", 2, "usecase_includes", "Pay.xhtml_usc",
              "usecase_includes", "Gone.xhtml_usc", "usecase_communicates", "Customer.xhtml_act",
              "class_specializes", "Base.xhtml_usc");
        // This extend has no matching diagram edge, so the test expects it not to reach the model.
        write("Pay.xhtml_usc", "Casual.xhtml_usc", 3, "usecase_extends", "Place Order.xhtml_usc");
        write("Base.xhtml_usc", "Casual.xhtml_usc", 4, "class_specializes", "Place Order.xhtml_usc");
        // The boundary's scope link is what getScopeOf returns for page 5.
        write("Shop.xhtml_sub", "SystemBoundary.xhtml_sub", 5, "usecase_scope_of", "Place Order.xhtml_usc");
        // The modelers content set is where the modeler's project context finds its pages.
        Files.writeString(dir.resolve("shop.jpr"),
                          "oracle.bm.commonIde.data.project.ModelerProjectSettings/modelersContentSet=pages\n");
        Project project = Ide.openProject(dir.resolve("shop.jpr").toUri().toURL());
        facility = UCFacilityFacade.getFacility(project);

        // The diagram: its nodes, and edges for all but Pay's extend.
        Diagram diagram = new Diagram();
        // Each node's semantic element is the type, then "urn:uuid:", then the page id. For
        // example, this node names "uml:Actor:urn:uuid:" + GUID + 1.
        GraphNode customer = node(diagram, "uml:Actor", 1);
        GraphNode order = node(diagram, "uml:UseCase", 2);
        GraphNode pay = node(diagram, "uml:UseCase", 3);
        GraphNode base = node(diagram, "uml:UseCase", 4);
        edge(diagram, "uml:Include", 1, order, pay);
        edge(diagram, "uml_uc:Communicate", 2, customer, order);
        // Edges 3 and 4 are generalizations in opposite directions between the same two use cases;
        // the checks expect just one of them in the model.
        edge(diagram, "uml:Generalization", 3, order, base);
        edge(diagram, "uml:Generalization", 4, base, order);
        Path diagramFile = Files.writeString(dir.resolve("pages/shop/web shop.usecase_diagram"), "");
        Map<URL, Diagram> diagrams = new HashMap<URL, Diagram>();
        diagrams.put(new URL("file:" + diagramFile), diagram); // not escaped

        ProjectMigrationManager.migrate(project, diagrams);

        assertEquals("Customer", element(GUID + 1).get(NamedElement.NAME));
        assertEquals("Place Order", element(GUID + 2).get(NamedElement.NAME));
        assertEquals("Pay", element(GUID + 3).get(NamedElement.NAME));
        assertEquals("Base", element(GUID + 4).get(NamedElement.NAME));
        assertEquals("Shop", element(GUID + 5).get(NamedElement.NAME));
        assertEquals(List.of(element(GUID + 2)), UCFacilityFacade.getScopeOf(element(GUID + 5)));

        FacilityObject include = facility.findObject(new URI(EDGE + 1), false);
        assertEquals(element(GUID + 3), include.get(Include.ADDITION));
        // The collection is copied into an ArrayList because List.equals only compares equal to
        // another List.
        assertEquals(List.of(include), new ArrayList<Object>((Collection<?>) element(GUID + 2).get(UseCase.INCLUDE)));
        // The communicate edge is checked by a comment naming its diagram type, not by a metamodel
        // property.
        assertTrue(UCFacilityFacade.hasComment(facility.findObject(new URI(EDGE + 2), false), "uml_uc:Communicate"));
        // Generalizations are gathered from both use cases, so the count is 1 whichever direction
        // survives.
        List<Object> generalizations = new ArrayList<Object>((Collection<?>) element(GUID + 2).get(Classifier.GENERALIZATION));
        generalizations.addAll((Collection<?>) element(GUID + 4).get(Classifier.GENERALIZATION));
        assertEquals(1, generalizations.size());
        String generalization = UCFacilityFacade.getUniqueId((FacilityObject) generalizations.get(0));
        // Either edge id is accepted, since the test does not fix which of the two is kept; the id
        // is shown if this fails.
        assertTrue(generalization.equals(EDGE + 3) || generalization.equals(EDGE + 4), generalization);
        // Pay's extend has no edge on the diagram.
        assertTrue(((Collection<?>) element(GUID + 3).get(UseCase.EXTEND)).isEmpty());

        assertTrue(LogManager.getLogManager().getMsgPage().getText()
                   .contains("Warning: Gone does not exist. A reference to it has not been migrated."));
    }

    private FacilityObject element(String guid) throws Exception {
        return facility.findObject(new URI("urn:uuid:" + guid), false);
    }

    /**
     * Adds a node bridged to the page with the given id number and returns it, so that edges can
     * anchor to it.
     */
    private static GraphNode node(Diagram diagram, String type, int guid) {
        GraphNode node = new GraphNode();
        bridge(node, type + ":urn:uuid:" + GUID + guid);
        diagram.addContained(node);
        return node;
    }

    /**
     * Anchors are added source first, then target; edge 3 therefore runs from Place Order to Base.
     */
    private static void edge(Diagram diagram, String type, int id, GraphNode source, GraphNode target) {
        GraphEdge edge = new GraphEdge();
        bridge(edge, type + ":" + EDGE + id);
        edge.addAnchor(new GraphConnector(source));
        edge.addAnchor(new GraphConnector(target));
        diagram.addContained(edge);
    }

    private static void bridge(GraphElement element, String semanticElement) {
        CoreSemanticModelBridge bridge = new CoreSemanticModelBridge();
        bridge.setElement(semanticElement);
        element.setSemanticModel(bridge);
    }

    /** Writes a page of the shop package from a shipped template, with its guid and links. */
    private void write(String name, String template, int guid, String... sectionsAndLinks) throws Exception {
        TestPages.write(dir, name, template, GUID + guid, "x", sectionsAndLinks);
    }
}

/*
 * Checks that an old use case diagram, given as a list of parsed top-level shapes, migrates to a
 * DIF diagram through MigrateToDIF after Ide.startup. The test builds nodes and edges that carry
 * element references of old type names, including a subject that holds a use case. It migrates
 * them and walks the contained elements to check semantic bridges, element ids, the nesting and
 * sizes of the subject's compartments, and each edge's source and target.
 */
package oracle.uml.v2.usecase.migrate.bm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import oracle.diagram.dif.CoreSemanticModelBridge;
import oracle.diagram.dif.Diagram;
import oracle.diagram.dif.DiagramElement;
import oracle.diagram.dif.GraphConnector;
import oracle.diagram.dif.GraphEdge;
import oracle.diagram.dif.GraphElement;
import oracle.diagram.dif.GraphNode;
import oracle.diagram.dif.SimpleSemanticModelBridge;
import oracle.diagram.oppparse.OPPDiagramEdge;
import oracle.diagram.oppparse.OPPDiagramNode;
import oracle.diagram.oppparse.OPPDimension;
import oracle.diagram.oppparse.OPPElementReference;
import oracle.diagram.oppparse.OPPInsets;
import oracle.diagram.oppparse.OPPShapeState;
import oracle.diagram.oppparse.OPPShapeStateData;
import oracle.diagram.oppparse.OPPTopLevelShape;
import oracle.ide.Ide;
import oracle.modeler.bmmigrate.dif.MigrateToDIF;

import org.junit.jupiter.api.Test;

class MigrateDiagramTest {

    @Test
    void migratesAnOldUseCaseDiagramThroughTheRegistration() {
        Ide.startup();

        // Each reference is a type and a value. The migrated id keeps the value only up to the
        // colon, so "a1:1" becomes "uml:Actor:urn:uuid:a1".
        OPPDiagramNode actor = node("Actor", "a1:1");
        OPPDiagramNode subject = node("Subject", "s1:1");
        // The expanded state with size 200 by 100 and insets of 10 on every side is what produces
        // the EXPANDED and BodyCompartment nodes checked below.
        subject.setPresentation(OPPShapeState.EXPANDED);
        subject.setShapeStateData(OPPShapeState.EXPANDED,
            new OPPShapeStateData(new OPPDimension(200, 100), new OPPInsets(10, 10, 10, 10)));
        OPPDiagramNode useCase = node("UseCase", "u1:1");
        useCase.setPresentation(OPPShapeState.SYMBOLIC);
        // This use case is a child of the subject and is not in the shapes list; it reaches the
        // diagram only through the subject.
        subject.addChild(useCase);
        OPPDiagramNode useCase2 = node("UseCase", "u2:1");
        OPPDiagramEdge communicate =
            new OPPDiagramEdge(new OPPElementReference("Communicate", "c1:1"), actor, useCase);
        OPPDiagramEdge include =
            new OPPDiagramEdge(new OPPElementReference("Include", "i1:1"), useCase, useCase2);
        OPPDiagramNode actor2 = node("Actor", "a2:1");
        OPPDiagramEdge generalization =
            new OPPDiagramEdge(new OPPElementReference("ClassifierGeneralization", "g1:1"), actor2, actor);
        // Top-level results keep this list order, which fixes the indices used below. The note
        // takes no index, so seven elements remain.
        List<OPPTopLevelShape> shapes = Arrays.<OPPTopLevelShape>asList(
            actor, subject, useCase2, actor2, communicate, include, generalization, node("Note", "n1:1"));

        Diagram diagram = MigrateToDIF.migrate("shop.oxd_usc", shapes);

        assertEquals("usecase_diagram",
                     ((SimpleSemanticModelBridge)diagram.getSemanticModel()).getTypeInfo());
        List<DiagramElement> top = contained(diagram);
        assertEquals(7, top.size()); // the unknown shape is left out
        GraphNode actorNode = (GraphNode)top.get(0);
        // Actor gets the "uml:" prefix while Subject gets "uml_uc:".
        assertEquals("uml:Actor:urn:uuid:a1", element(actorNode).getElement());

        GraphNode subjectNode = (GraphNode)top.get(1);
        assertEquals("uml_uc:Subject:urn:uuid:s1", element(subjectNode).getElement());
        // The subject nests three levels: a node for its EXPANDED state with the stored size, then
        // a body compartment, then the use case.
        GraphNode expanded = (GraphNode)contained(subjectNode).get(0);
        assertEquals("EXPANDED", ((SimpleSemanticModelBridge)expanded.getSemanticModel()).getTypeInfo());
        assertEquals(new Dimension(200, 100), expanded.getSize());
        GraphNode body = (GraphNode)contained(expanded).get(0);
        assertEquals("BodyCompartment", ((SimpleSemanticModelBridge)body.getSemanticModel()).getTypeInfo());
        // The body is the expanded size less the insets: 200 − 10 − 10 by 100 − 10 − 10 gives 180
        // by 80. It is placed at the left and top insets, (10, 10).
        assertEquals(new Dimension(180, 80), body.getSize());
        assertEquals(new Point(10, 10), body.getPosition());
        GraphNode useCaseNode = (GraphNode)contained(body).get(0);
        assertEquals("uml:UseCase:urn:uuid:u1", element(useCaseNode).getElement());
        // The use case's SYMBOLIC presentation becomes "COMPACT".
        assertEquals("COMPACT", element(useCaseNode).getPresentation());

        GraphNode useCase2Node = (GraphNode)top.get(2);
        // The edges follow the four nodes in list order, at indices 4, 5 and 6.
        GraphEdge communicateEdge = (GraphEdge)top.get(4);
        assertEquals("uml_uc:Communicate:urn:uuid:c1", element(communicateEdge).getElement());
        // The communicate edge ends at the nested use case node, not at the subject that contains
        // it.
        assertEnds(communicateEdge, actorNode, useCaseNode);
        GraphEdge includeEdge = (GraphEdge)top.get(5);
        assertEquals("uml:Include:urn:uuid:i1", element(includeEdge).getElement());
        assertEnds(includeEdge, useCaseNode, useCase2Node);
        GraphEdge generalizationEdge = (GraphEdge)top.get(6);
        // ClassifierGeneralization becomes uml:Generalization, and Include gets the "uml:" prefix,
        // whereas Communicate got "uml_uc:".
        assertEquals("uml:Generalization:urn:uuid:g1", element(generalizationEdge).getElement());
        assertEnds(generalizationEdge, (GraphNode)top.get(3), actorNode);
    }

    private static OPPDiagramNode node(String type, String value) {
        return new OPPDiagramNode(new OPPElementReference(type, value));
    }

    private static List<DiagramElement> contained(GraphElement parent) {
        List<DiagramElement> list = new ArrayList<DiagramElement>();
        // getContained yields an Iterator, so it is copied into a list for indexed access.
        for (Iterator<DiagramElement> i = parent.getContained(); i.hasNext(); )
            list.add(i.next());
        return list;
    }

    private static CoreSemanticModelBridge element(GraphElement e) {
        // The cast only holds for nodes and edges that show model elements. State and compartment
        // nodes carry a SimpleSemanticModelBridge instead, and the test reads those directly.
        return (CoreSemanticModelBridge)e.getSemanticModel();
    }

    private static void assertEnds(GraphEdge edge, GraphElement source, GraphElement target) {
        // anchors[0] must be the source and anchors[1] the target, and assertSame requires the
        // very same graphic elements, not equal ones.
        GraphConnector[] anchors = edge.anchors();
        assertEquals(2, anchors.length);
        assertSame(source, anchors[0].getGraphElement());
        assertSame(target, anchors[1].getGraphElement());
    }
}

/*
 * Exercises moving shapes onto subject shapes, dropping dragged shapes and navigator nodes on
 * subjects and on the diagram, and deleting shapes. Each test opens a fresh diagram, adds shapes
 * and links through the bridge, acts, and checks two things. It checks the model through
 * UCFacilityFacade or the Facility, and the graphics through shapes. Subjects are IlvManager
 * containers, so the shapes they hold are read from the subject itself rather than from the
 * diagram.
 */
package oracle.uml.v2.usecase.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;

import java.util.ArrayList;
import java.util.List;

import oracle.diagram.core.interaction.CoreSelectInteractorMoveSelection.MoveType;
import oracle.ide.Context;
import oracle.ide.datatransfer.TransferableContext;
import oracle.ide.model.Element;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.mof.ide.addin.MOFNode;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;

import org.junit.jupiter.api.Test;

/** Moving shapes onto subjects, drops on subjects and the diagram, and delete, through the stand-in host. */
class SubjectDropDeleteTest extends DiagramTestBase {
    /**
     * Every shape goes directly on the diagram at y 10; tests vary only x to keep shapes apart.
     */
    private IlvGraphic add(String paletteItemId, int x) throws Exception {
        return m_bridge.addShape(paletteItemId, m_diagram, new IlvPoint(x, 10));
    }

    /** The shapes in the container (not its labels). */
    private List<IlvGraphic> shapes(IlvGraphic container) {
        List<IlvGraphic> shapes = new ArrayList<IlvGraphic>();
        // The cast relies on both the diagram and subject shapes being IlvManager instances. The
        // list follows the manager's own enumeration order, which the assertions expect to match
        // insertion order.
        for (IlvGraphicEnumeration e = ((IlvManager) container).getObjects(); e.hasMoreElements(); ) {
            IlvGraphic g = e.nextElement();
            // Graphics without an element reference, such as labels, are skipped, so the list
            // holds only model shapes and links.
            if (ElementReferenceManager.getElementReference(g) != null)
                shapes.add(g);
        }
        return shapes;
    }

    /** The navigator's node of the element, dragged. */
    private TransferableContext navigatorNode(FacilityObject fo) {
        // A new context on the same project keeps this selection from touching the diagram's own
        // context.
        Context context = Context.newIdeContext(m_context.getIdeContext().getProject());
        // The lambda ignores its project argument and returns just the one element, so the drag
        // carries exactly that element.
        MOFNode node = project -> new FacilityObject[] { fo };
        context.setSelection(new Element[] { node });
        return new TransferableContext(context);
    }

    @Test
    void moveOntoSubjects() throws Exception {
        openDiagram();
        IlvGraphic actor = add("uml:Actor", 10);
        IlvGraphic useCase1 = add("uml:UseCase", 100);
        IlvGraphic useCase2 = add("uml:UseCase", 200);
        IlvGraphic subject1 = add("uml_uc:SystemBoundary", 300);
        IlvGraphic subject2 = add("uml_uc:SystemBoundary", 500);
        IlvGraphic communicate = m_bridge.addLink("uml_uc:Communicate", actor, useCase2);
        IlvPoint from = new IlvPoint(0, 0);
        IlvPoint to = new IlvPoint(20, 20);

        // With MOVE, both the use case and the actor enter subject1's scope and their shapes are
        // reparented into it, in the order they were passed.
        assertEquals(MoveType.MOVE, m_bridge.moveShapes(subject1, from, to, MoveType.MOVE, useCase1, actor));
        assertTrue(UCFacilityFacade.isSubjectOf(element(subject1), element(useCase1)));
        assertTrue(UCFacilityFacade.isSubjectOf(element(subject1), element(actor)));
        assertEquals(List.of(useCase1, actor), shapes(subject1));

        // LINK is requested but MOVE is reported. The use case leaves subject1's scope as it joins
        // subject2's, and its shape moves with it.
        assertEquals(MoveType.MOVE, m_bridge.moveShapes(subject2, from, to, MoveType.LINK, useCase1));
        assertFalse(UCFacilityFacade.isSubjectOf(element(subject1), element(useCase1)));
        assertTrue(UCFacilityFacade.isSubjectOf(element(subject2), element(useCase1)));
        assertEquals(subject2, useCase1.getGraphicBag());

        // A link shape cannot be moved into a subject, so the result is INVALID.
        assertEquals(MoveType.INVALID, m_bridge.moveShapes(subject2, from, to, MoveType.MOVE, communicate));
        // SIMPLE_MOVE only repositions the shape: the scope is unchanged and the shape stays on
        // the diagram.
        assertEquals(MoveType.SIMPLE_MOVE, m_bridge.moveShapes(subject2, from, to, MoveType.SIMPLE_MOVE, useCase2));
        assertFalse(UCFacilityFacade.isSubjectOf(element(subject2), element(useCase2)));
        assertEquals(m_diagram, useCase2.getGraphicBag());
    }

    @Test
    void dropOnSubjectAndDiagram() throws Exception {
        openDiagram();
        IlvGraphic useCase2 = add("uml:UseCase", 200);
        IlvGraphic subject1 = add("uml_uc:SystemBoundary", 300);
        IlvGraphic subject2 = add("uml_uc:SystemBoundary", 500);
        FacilityObject uc2 = element(useCase2);

        m_bridge.drop(subject2, new IlvPoint(510, 20), m_bridge.drag(useCase2));
        // The same drag is dropped a second time. The next three assertions require that this adds
        // no duplicate scope entry and no second shape.
        m_bridge.drop(subject2, new IlvPoint(510, 20), m_bridge.drag(useCase2));
        assertEquals(List.of(uc2), UCFacilityFacade.getScopeOf(element(subject2)));
        assertEquals(1, shapes(subject2).size());
        assertEquals(uc2, element(shapes(subject2).get(0)));
        // A navigator node for the same element, dropped on subject1, puts it in subject1's scope
        // and shows it there.
        m_bridge.drop(subject1, new IlvPoint(310, 20), navigatorNode(uc2));
        assertEquals(List.of(uc2), UCFacilityFacade.getScopeOf(element(subject1)));
        assertEquals(uc2, element(shapes(subject1).get(0)));

        m_bridge.drop(m_diagram, new IlvPoint(10, 300), navigatorNode(element(subject1)));
        // Index 3 follows from three model graphics already on the diagram: useCase2, which stayed
        // there after being dragged, subject1 and subject2.
        IlvGraphic dropped = shapes(m_diagram).get(3);
        assertTrue(SubjectConfig.isSubject(dropped));
        assertEquals(element(subject1), element(dropped));

        IlvGraphic actor = add("uml:Actor", 10);
        IlvGraphic communicate = m_bridge.addLink("uml_uc:Communicate", actor, useCase2);
        m_bridge.drop(m_diagram, new IlvPoint(10, 300), navigatorNode(element(communicate)));
        // The dropped subject, the actor and the first link take indices 3 to 5, so the dropped
        // link is the seventh graphic.
        IlvLinkImage link = (IlvLinkImage) shapes(m_diagram).get(6);
        assertEquals(element(communicate), element(link));
        // The dropped link is attached to the existing actor and use case shapes, not to new
        // copies.
        assertEquals(List.of(actor, useCase2), List.of(link.getFrom(), link.getTo()));
    }

    @Test
    void deleteInsideSubjectOnlyLeavesIt() throws Exception {
        openDiagram();
        IlvGraphic subject = add("uml_uc:SystemBoundary", 300);
        // The use case is added straight into the subject, so it is in the subject's scope from
        // the start.
        IlvGraphic useCase = m_bridge.addShape("uml:UseCase", subject, new IlvPoint(10, 10));
        IlvGraphic actor = add("uml:Actor", 10);
        IlvGraphic extending = add("uml:UseCase", 100);
        FacilityObject uc = element(useCase);
        FacilityObject association = element(m_bridge.addLink("uml_uc:Communicate", actor, useCase));
        FacilityObject extend = element(m_bridge.addLink("Extension", extending, useCase));

        // Deleting a shape inside a subject only takes the element out of that subject's scope.
        // The element, its association and its extend stay in the model and are found again by
        // UUID.
        m_bridge.delete(useCase);
        assertFalse(UCFacilityFacade.isSubjectOf(element(subject), uc));
        Facility facility = m_context.getExtension(Facility.class);
        for (FacilityObject kept : new FacilityObject[] { uc, association, extend })
            assertEquals(kept, facility.findObject(kept.get(MOFObject.UUID), false));
        assertEquals(List.of(), shapes(subject));
        // The two link graphics attached to the deleted shape are gone from the diagram, even
        // though their elements remain.
        assertEquals(List.of(subject, actor, extending), shapes(m_diagram));
    }

    @Test
    void deleteOnDiagramDeletesElementAndItsLinks() throws Exception {
        openDiagram();
        IlvGraphic actor = add("uml:Actor", 10);
        IlvGraphic useCase1 = add("uml:UseCase", 100);
        IlvGraphic useCase2 = add("uml:UseCase", 200);
        FacilityObject fo = element(actor);
        FacilityObject association1 = element(m_bridge.addLink("uml_uc:Communicate", actor, useCase1));
        FacilityObject association2 = element(m_bridge.addLink("uml_uc:Communicate", actor, useCase2));

        // On the diagram itself, delete removes the element and both associations from the model.
        m_bridge.delete(actor);
        Facility facility = m_context.getExtension(Facility.class);
        for (FacilityObject gone : new FacilityObject[] { fo, association1, association2 })
            assertNull(facility.findObject(gone.get(MOFObject.UUID), false));
        // Both link graphics go with the actor, leaving only the two use case shapes.
        assertEquals(List.of(useCase1, useCase2), shapes(m_diagram));
    }
}

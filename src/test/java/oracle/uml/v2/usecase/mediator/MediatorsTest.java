/*
 * Checks that shapes on a use case diagram update when the model is changed outside the diagram.
 * Each test edits the model through change, which opens a facility transaction, runs a lambda
 * against it and commits. The test then reads back shape labels, the elements shown inside a
 * subject, or a link's visibility and graphic bag.
 */
package oracle.uml.v2.usecase.mediator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;
import ilog.views.graphic.IlvText;

import java.util.ArrayList;
import java.util.List;

import oracle.modeler.ref.ElementReferenceManager;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.usecase.config.DiagramTestBase;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;

import org.junit.jupiter.api.Test;

/** Shapes on a use case diagram follow the model through their mediators, run by the stand-in host. */
class MediatorsTest extends DiagramTestBase {
    /** The name, stereotype and package labels of a shape. */
    private List<String> labels(IlvGraphic shape) {
        List<String> labels = new ArrayList<String>();
        // Each shape is a graphic bag holding text graphics named "name", "stereotype" and
        // "package". The cast to IlvText needs all three to be present, and the result keeps that
        // fixed order.
        for (String name : new String[] { "name", "stereotype", "package" })
            labels.add(((IlvText) ((IlvGraphicBag) shape).getObject(name)).getLabel());
        return labels;
    }

    /** The elements the shapes inside a container show. */
    private List<FacilityObject> inner(IlvGraphic container) {
        List<FacilityObject> shown = new ArrayList<FacilityObject>();
        for (IlvGraphicEnumeration e = ((IlvManager) container).getObjects(); e.hasMoreElements(); ) {
            IlvGraphic g = e.nextElement();
            // As in the other diagram tests, graphics without an element reference are labels and
            // are skipped.
            if (ElementReferenceManager.getElementReference(g) != null)
                shown.add(element(g));
        }
        return shown;
    }

    /**
     * A dedicated interface lets the lambdas throw checked exceptions, which Consumer would not
     * allow.
     */
    private interface Change {
        void run(Transaction t) throws Exception;
    }

    /** A change of the model, outside the diagram, in a committed transaction. */
    private void change(Change change) throws Exception {
        // Model objects are edited through getTransactionObject inside this transaction, and the
        // diagram is checked only after commit.
        Transaction t = m_context.getExtension(Facility.class).startTransaction();
        change.run(t);
        t.commit();
    }

    @Test
    void labelsFollowTheModel() throws Exception {
        openDiagram();
        IlvGraphic actor = m_bridge.addShape("uml:Actor", m_diagram, new IlvPoint(10, 10));
        IlvGraphic useCase = m_bridge.addShape("uml:UseCase", m_diagram, new IlvPoint(200, 10));
        IlvGraphic subject = m_bridge.addShape("uml_uc:SystemBoundary", m_diagram, new IlvPoint(400, 10));
        assertEquals(List.of("Actor1", "Actor", "shop"), labels(actor));
        assertEquals(List.of("UseCase1", "UseCase", "shop"), labels(useCase));
        // The subject's stereotype label reads "System Boundary", not the name of its metaclass,
        // Class.
        assertEquals(List.of("Subject1", "System Boundary", "shop"), labels(subject));

        // Renaming the actor in the model updates only that shape's name label; the other labels
        // stay as they were.
        change(t -> t.getTransactionObject(element(actor)).set(NamedElement.NAME, "Customer"));
        assertEquals(List.of("Customer", "Actor", "shop"), labels(actor));
        assertEquals(List.of("UseCase1", "UseCase", "shop"), labels(useCase));
    }

    @Test
    void subjectShowsWhatItScopes() throws Exception {
        openDiagram();
        IlvGraphic subject = m_bridge.addShape("uml_uc:SystemBoundary", m_diagram, new IlvPoint(400, 10));
        IlvGraphic useCase = m_bridge.addShape("uml:UseCase", subject, new IlvPoint(10, 10));
        IlvGraphic actor = m_bridge.addShape("uml:Actor", m_diagram, new IlvPoint(10, 10));
        assertEquals(List.of(element(useCase)), inner(subject));

        // Putting the actor in the subject's scope makes a shape for it appear inside the subject,
        // although the actor already has a shape on the diagram. The order is not asserted, so
        // contains is used.
        change(t -> UCFacilityFacade.addToSubject(t, t.getTransactionObject(element(subject)),
                                                  t.getTransactionObject(element(actor))));
        assertEquals(2, inner(subject).size());
        assertTrue(inner(subject).contains(element(actor)));

        // Removing the use case from the scope removes its shape from the subject.
        change(t -> UCFacilityFacade.removeFromSubject(t.getTransactionObject(element(subject)),
                                                       t.getTransactionObject(element(useCase))));
        assertEquals(List.of(element(actor)), inner(subject));
    }

    @Test
    void includeHiddenWhileAnExtendJoinsTheSameUseCases() throws Exception {
        openDiagram();
        IlvGraphic useCase1 = m_bridge.addShape("uml:UseCase", m_diagram, new IlvPoint(10, 10));
        IlvGraphic useCase2 = m_bridge.addShape("uml:UseCase", m_diagram, new IlvPoint(200, 10));
        IlvGraphic extend = m_bridge.addLink("Extension", useCase1, useCase2);
        IlvGraphic include = m_bridge.addLink("Inclusion", useCase1, useCase2);
        // An include added between the same two use cases as an existing extend starts hidden.
        assertFalse(include.isVisible());

        // Deleting the extend element in the model makes the include visible again and removes the
        // extend graphic from its bag.
        change(t -> t.getTransactionObject(element(extend)).delete());
        assertTrue(include.isVisible());
        assertNull(extend.getGraphicBag());
    }
}

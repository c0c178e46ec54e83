/*
 * Checks the model elements and graphics made when shapes and links are added to a use case
 * diagram through the bridge, and that links between unsuitable ends make nothing. Helpers read
 * the results back. packaged lists the qualified names of a package's elements. label asks the
 * link's configuration for its structure-data name. ends asks the link configuration's EndFinder
 * for the elements at the link's ends.
 */
package oracle.uml.v2.usecase.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

import java.util.ArrayList;
import java.util.List;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.dif.EndFinder;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;
import oracle.mof.naming.QualifiedNameBuilder;
import oracle.uml.v2.metamodel.Association;
import oracle.uml.v2.metamodel.Extend;
import oracle.uml.v2.metamodel.Include;
import oracle.uml.v2.metamodel.LiteralInteger;
import oracle.uml.v2.metamodel.LiteralUnlimitedNatural;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.Property;
import oracle.uml.v2.metamodel.UMLPackage;
import oracle.uml.v2.metamodel.UseCase;
import oracle.uml.v2.modeler.graphic.util.NamespaceUtil;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;

import org.junit.jupiter.api.Test;

/** Shapes and links added to a use case diagram through the stand-in host, and the model they make. */
class UseCaseDiagramTest extends DiagramTestBase {
    private List<String> packaged(String path) {
        List<String> names = new ArrayList<String>();
        // The package is found by path in the diagram's facility. Names come from
        // QualifiedNameBuilder, so entries read like "shop.Actor1", in the package's own element
        // order.
        for (FacilityObject fo : NamespaceUtil.findPackage(m_context.getExtension(Facility.class), path)
                                             .get(UMLPackage.PACKAGED_ELEMENT))
            names.add(new QualifiedNameBuilder().getName(fo));
        return names;
    }

    private String label(IlvGraphic link) {
        ModelerConfig config = ModelerConfig.getConfig(link);
        return config.getExtension(StructureDataCreator.class)
            .createStructureData(m_context.getIdeContext(), ElementReferenceManager.getElementReference(link), link,
                                 null).getName();
    }

    private List<FacilityObject> ends(IlvGraphic link) {
        List<FacilityObject> ends = new ArrayList<FacilityObject>();
        for (ElementReference ref : ModelerConfig.getConfig(link).getExtension(EndFinder.class)
                 .findEnds(m_context, ElementReferenceManager.getElementReference(link)))
            ends.add(ref.get(m_context.getIdeContext()));
        return ends;
    }

    @Test
    void addShapesAndLinks() throws Exception {
        openDiagram();
        IlvGraphic actor = m_bridge.addShape("uml:Actor", m_diagram, new IlvPoint(10, 10));
        IlvGraphic useCase1 = m_bridge.addShape("uml_uc:UseCaseFullyDressed", m_diagram, new IlvPoint(200, 10));
        IlvGraphic useCase2 = m_bridge.addShape("uml:UseCase", m_diagram, new IlvPoint(200, 200));
        IlvGraphic subject = m_bridge.addShape("uml_uc:SystemBoundary", m_diagram, new IlvPoint(400, 10));
        IlvGraphic inner = m_bridge.addShape("uml:UseCase", subject, new IlvPoint(10, 10));
        IlvGraphic communicate = m_bridge.addLink("uml_uc:Communicate", actor, useCase1);
        IlvGraphic include = m_bridge.addLink("Inclusion", useCase1, useCase2);
        IlvGraphic extend = m_bridge.addLink("Extension", useCase2, useCase1);

        // Names use a counter per kind: the fully dressed and the plain use case share the UseCase
        // counter, and the one inside the subject becomes UseCase3. Of the links, only the
        // communicate association is listed; the include and extend do not appear in the package.
        assertEquals(List.of("shop.Actor1", "shop.UseCase1", "shop.UseCase2", "shop.Subject1", "shop.UseCase3",
                             "shop.Communicate1"), packaged("shop"));
        FacilityObject uc1 = element(useCase1);
        FacilityObject uc2 = element(useCase2);
        // A newly added use case has a default extension point; the extend checks below also use
        // uc1's.
        assertEquals("DefaultExtensionPoint", uc2.get(UseCase.EXTENSION_POINT).get(0).get(NamedElement.NAME));
        // A subject is a UML Class marked by a "uml_uc:Subject" comment, not a metaclass of its
        // own.
        assertEquals("Class", element(subject).get(MOFObject.META_CLASS).getName());
        assertTrue(UCFacilityFacade.hasComment(element(subject), "uml_uc:Subject"));
        assertTrue(UCFacilityFacade.isSubjectOf(element(subject), element(inner)));
        String subjectId = ElementReferenceManager.getElementReference(subject).getId();
        // The reference id is the kind prefix followed by a uuid URN, and the factory must resolve
        // that same id back to the same element.
        assertTrue(subjectId.startsWith("uml_uc:Subject:urn:uuid:"));
        assertEquals(element(subject), m_context.getExtension(ElementReferenceFactory.class).createFromId(subjectId)
                                                .get(m_context.getIdeContext()));
        // Expected default sizes: the fully dressed use case is 180 by 60, the actor is 90 high
        // and the subject is 120 wide.
        assertEquals(180, useCase1.boundingBox().width);
        assertEquals(60, useCase1.boundingBox().height);
        assertEquals(90, actor.boundingBox().height);
        assertEquals(120, subject.boundingBox().width);
        assertTrue(useCase1.getProperty("overlayIcon").toString().endsWith("/templates/usecase/UseCase.svg"));
        assertTrue(actor.getProperty("overlayIcon").toString().endsWith("/templates/usecase/ActorOverlay.svg"));

        FacilityObject association = element(communicate);
        assertTrue(UCFacilityFacade.hasComment(association, "uml_uc:Communicate"));
        assertTrue(ElementReferenceManager.getElementReference(communicate).getId().startsWith("uml_uc:Communicate:urn:uuid:"));
        // The association's owned ends come in link order: the first is typed by the actor, the
        // second by the use case. Multiplicity values are compared as strings: the actor end has
        // lower 1, and the use case end is 0..1.
        FacilityObject end1 = association.get(Association.OWNED_END).get(0);
        FacilityObject end2 = association.get(Association.OWNED_END).get(1);
        assertEquals(element(actor), end1.get(Property.TYPE));
        assertEquals(uc1, end2.get(Property.TYPE));
        assertEquals("1", end1.get(Property.LOWER_VALUE).get(LiteralInteger.VALUE));
        assertEquals("0", end2.get(Property.LOWER_VALUE).get(LiteralInteger.VALUE));
        assertEquals("1", end2.get(Property.UPPER_VALUE).get(LiteralUnlimitedNatural.VALUE));
        // The ends come back as source then target, matching the addLink order.
        assertEquals(List.of(element(actor), uc1), ends(communicate));
        assertEquals("Actor1 Communicates with UseCase1", label(communicate));

        // Include takes its direction from the link: the source is the including case and the
        // target is the addition.
        assertEquals(uc1, element(include).get(Include.INCLUDING_CASE));
        assertEquals(uc2, element(include).get(Include.ADDITION));
        assertEquals(List.of(uc1, uc2), ends(include));
        assertEquals("UseCase1 Includes UseCase2", label(include));

        // Extend's source is the extension and its target the extended case. Its location is the
        // extended case's first extension point.
        assertEquals(uc2, element(extend).get(Extend.EXTENSION));
        assertEquals(uc1, element(extend).get(Extend.EXTENDED_CASE));
        assertEquals(uc1.get(UseCase.EXTENSION_POINT).get(0), element(extend).get(Extend.EXTENSION_LOCATION).get(0));
        assertEquals(List.of(uc2, uc1), ends(extend));
        assertEquals("UseCase2 Extends UseCase1", label(extend));

        // A use case without extension points is extended with no location.
        Transaction t = m_context.getExtension(Facility.class).startTransaction();
        t.getTransactionObject(uc2.get(UseCase.EXTENSION_POINT).get(0)).delete();
        t.commit();
        // This time useCase1 extends useCase2, the use case that now has no extension points.
        IlvGraphic extend2 = m_bridge.addLink("Extension", useCase1, useCase2);
        assertEquals(uc2, element(extend2).get(Extend.EXTENDED_CASE));
        assertTrue(element(extend2).get(Extend.EXTENSION_LOCATION).isEmpty());
    }

    @Test
    void refusedLinksMakeNothing() throws Exception {
        openDiagram();
        IlvGraphic actor1 = m_bridge.addShape("uml:Actor", m_diagram, new IlvPoint(10, 10));
        IlvGraphic actor2 = m_bridge.addShape("uml:Actor", m_diagram, new IlvPoint(10, 200));
        IlvGraphic useCase = m_bridge.addShape("uml:UseCase", m_diagram, new IlvPoint(200, 10));

        // The bridge returns null for a communicate between two actors and for a use case linked
        // to itself.
        assertNull(m_bridge.addLink("uml_uc:Communicate", actor1, actor2));
        assertNull(m_bridge.addLink("uml_uc:Communicate", useCase, useCase));
        // It also returns null for an include from an actor and an extend onto an actor.
        assertNull(m_bridge.addLink("Inclusion", actor1, useCase));
        assertNull(m_bridge.addLink("Extension", useCase, actor2));
        // None of the refused links added an element: only the three shapes are packaged.
        assertEquals(List.of("shop.Actor1", "shop.Actor2", "shop.UseCase1"), packaged("shop"));
    }
}

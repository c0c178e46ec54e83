// Stand-in for the host IDE's FacilityObjectInterestNavigator: chains of properties from a shown
// element to the related elements whose changes must reach its shape. Registering follows the
// chains from the element and hands references to the elements of the interested steps to the
// diagram's graphic bridge.
package oracle.modeler.mof.mediation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.mediation.MediationEventKind;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceCreator;
import oracle.mof.cmof.CMOFProperty;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.metamodel.Element;

public class FacilityObjectInterestNavigator {
    public interface ElementReferenceCreatorFactory {
        ElementReferenceCreator createElementReferenceCreator(ModelerContext context);
    }

    /**
     * One step of a chain: the property followed (reverse: to the objects whose property holds the
     * object), whether the objects reached are of interest, and the steps after it.
     */
    public static class Step {
        final boolean m_interested;
        final PropertyConstant m_property;
        final boolean m_reverse;
        final List<Step> m_next = new ArrayList<Step>();

        Step(boolean interested, PropertyConstant property, boolean reverse) {
            m_interested = interested;
            m_property = property;
            m_reverse = reverse;
        }

        public Step add(boolean interested, PropertyConstant property, boolean reverse) {
            Step step = new Step(interested, property, reverse);
            m_next.add(step);
            return step;
        }

        void follow(FacilityObject from, ElementReferenceCreator creator, List<ElementReference> refs) {
            CMOFProperty p = (CMOFProperty) from.getFacility().getManager().getElement(m_property);
            List<FacilityObject> reached = new ArrayList<FacilityObject>();
            if (!m_reverse)
                values(from, p, reached);
            else if (p.getOpposite() != null)
                values(from, p.getOpposite(), reached);
            else {
                List<FacilityObject> all = new ArrayList<FacilityObject>();
                CMOFProperty owned = ((CMOFProperty) from.getFacility().getManager().getElement(Element.OWNER))
                    .getOpposite();
                owned(from.getFacility().execute(qf -> qf.getRoots()), owned, all);
                for (FacilityObject o : all) {
                    List<FacilityObject> held = new ArrayList<FacilityObject>();
                    values(o, p, held);
                    if (held.contains(from))
                        reached.add(o);
                }
            }
            for (FacilityObject to : reached) {
                if (m_interested)
                    refs.add(creator.createFromElement(to));
                for (Step next : m_next)
                    next.follow(to, creator, refs);
            }
        }

        private static void values(FacilityObject object, CMOFProperty p, List<FacilityObject> into) {
            Object value = object.get(p);
            if (value instanceof Collection)
                into.addAll((Collection<? extends FacilityObject>) value);
            else if (value instanceof FacilityObject)
                into.add((FacilityObject) value);
        }

        /** The objects and everything they own. */
        private static void owned(Collection<? extends FacilityObject> objects, CMOFProperty owned,
                                  List<FacilityObject> into) {
            for (FacilityObject o : objects) {
                into.add(o);
                owned((Collection<? extends FacilityObject>) o.get(owned), owned, into);
            }
        }
    }

    private final ElementReferenceCreatorFactory m_factory;
    private final List<Step> m_chains = new ArrayList<Step>();

    public FacilityObjectInterestNavigator(ElementReferenceCreatorFactory factory) {
        m_factory = factory;
    }

    public Step add(boolean interested, PropertyConstant property, boolean reverse) {
        Step step = new Step(interested, property, reverse);
        m_chains.add(step);
        return step;
    }

    /**
     * The shapes of the element on the context's diagram get an event of the kind when an element
     * the chains reach from it changes (a deleted element has none). The stand-in follows the
     * chains at each register call, which each update of the shape makes, so the triggers are not
     * needed.
     */
    public void register(FacilityObject element, ModelerContext context, MediationEventKind kind,
                         MediationEventKind[] triggers) {
        if (element == null)
            return;
        ElementReferenceCreator creator = m_factory.createElementReferenceCreator(context);
        List<ElementReference> refs = new ArrayList<ElementReference>();
        for (Step chain : m_chains)
            chain.follow(element, creator, refs);
        context.getExtension(ModelerGraphicBridge.class).registerInterest(element, refs, kind);
    }
}

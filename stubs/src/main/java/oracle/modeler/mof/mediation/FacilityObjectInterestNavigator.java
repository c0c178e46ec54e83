// Stand-in for the host IDE's FacilityObjectInterestNavigator: chains of properties from a shown
// element to the related elements whose changes must reach its shape, and the registrations made
// with them.
package oracle.modeler.mof.mediation;

import java.util.ArrayList;
import java.util.List;

import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.MediationEventKind;
import oracle.modeler.ref.ElementReferenceCreator;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;

public class FacilityObjectInterestNavigator {
    public interface ElementReferenceCreatorFactory {
        ElementReferenceCreator createElementReferenceCreator(ModelerContext context);
    }

    /** One step of a chain: the property followed, and the steps after it. */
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
    }

    private final ElementReferenceCreatorFactory m_factory;
    private final List<Step> m_chains = new ArrayList<Step>();
    private final List<Object[]> m_registrations = new ArrayList<Object[]>();

    public FacilityObjectInterestNavigator(ElementReferenceCreatorFactory factory) {
        m_factory = factory;
    }

    public Step add(boolean interested, PropertyConstant property, boolean reverse) {
        Step step = new Step(interested, property, reverse);
        m_chains.add(step);
        return step;
    }

    public void register(FacilityObject element, ModelerContext context, MediationEventKind kind,
                         MediationEventKind[] triggers) {
        m_registrations.add(new Object[] { element, context, kind, triggers });
    }
}

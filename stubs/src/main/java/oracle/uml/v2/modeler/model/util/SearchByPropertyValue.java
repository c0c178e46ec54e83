// Stand-in for the host IDE's SearchByPropertyValue: the first of some objects whose property has
// the given value.
package oracle.uml.v2.modeler.model.util;

import java.util.Collection;

import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.QueryFacility;

public class SearchByPropertyValue<T> {
    private final PropertyConstant<T, ?, ?> m_property;

    public SearchByPropertyValue(PropertyConstant<T, ?, ?> property) {
        m_property = property;
    }

    public FacilityObject search(QueryFacility qf, Collection<? extends FacilityObject> elements, T value) {
        for (FacilityObject element : elements) {
            Object found = qf.get(element, m_property);
            if (found == null ? value == null : found.equals(value))
                return element;
        }
        return null;
    }
}

// Stand-in for the host IDE's FacilityObject: a model object as read through its facility.
// Many-valued properties read as live ListSets.
package oracle.mof.model;

import oracle.mof.cmof.CMOFProperty;
import oracle.mof.cmof.PropertyConstant;

public interface FacilityObject {
    <F> F get(PropertyConstant<F, ?, ?> property);

    Object get(CMOFProperty property);

    Facility getFacility();
}

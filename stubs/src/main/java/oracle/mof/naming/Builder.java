// Stand-in for the host IDE's naming Builder: builds a name for a model object.
package oracle.mof.naming;

import oracle.mof.model.FacilityObject;

public interface Builder {
    String getName(FacilityObject element);
}

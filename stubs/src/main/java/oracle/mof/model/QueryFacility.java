// Stand-in for the host IDE's QueryFacility: what a Query reads the facility through.
package oracle.mof.model;

import java.util.Collection;

import oracle.mof.cmof.PropertyConstant;

public interface QueryFacility {
    <F> F get(FacilityObject object, PropertyConstant<F, ?, ?> property);

    /** The objects no other object owns. */
    Collection<? extends FacilityObject> getRoots();
}

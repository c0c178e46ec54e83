// Stand-in for the host IDE's FacilityObjectDeleteHelper: deletes one shape's model element.
package oracle.uml.v2.modeler.features;

import java.util.Map;

import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;

public interface FacilityObjectDeleteHelper {
    void delete(Transaction transaction);

    boolean isDeletedByContainer(Map<FacilityObject, FacilityObjectDeleteHelper> deleteHelperSet);
}

// Stand-in for the host IDE's BaseFacilityObjectDeleteHelper: deletes the element; it goes with
// its container when the container's element is deleted in the same batch.
package oracle.uml.v2.modeler.features;

import ilog.views.IlvGraphic;

import java.util.Map;

import oracle.modeler.controller.core.BatchHandler;
import oracle.mof.cmof.CMOFProperty;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;
import oracle.uml.v2.metamodel.Element;

public class BaseFacilityObjectDeleteHelper implements FacilityObjectDeleteHelper {
    protected final FacilityObject m_fo;
    protected final IlvGraphic m_graphic;

    public BaseFacilityObjectDeleteHelper(FacilityObject fo, IlvGraphic graphic) {
        m_fo = fo;
        m_graphic = graphic;
    }

    public void delete(Transaction transaction) {
        transaction.getTransactionObject(m_fo).delete();
    }

    public boolean isDeletedByContainer(Map<FacilityObject, FacilityObjectDeleteHelper> deleteHelperSet) {
        return deleteHelperSet.containsKey(m_fo.get(Element.OWNER));
    }

    /** The object the element's value of the given property holds, e.g. its package. */
    public BatchHandler.SelectedObject<FacilityObject> getSelectedObject(CMOFProperty packageProperty) {
        return new BatchHandler.SelectedObject<FacilityObject>((FacilityObject) m_fo.get(packageProperty));
    }
}

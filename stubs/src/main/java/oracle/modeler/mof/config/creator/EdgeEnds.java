// Part of the stand-in host's edge creators: the model elements at the two ends of a new link.
package oracle.modeler.mof.config.creator;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;

import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.CreateContext;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;

final class EdgeEnds {
    private EdgeEnds() {
    }

    /** The element of the link's origin (true) or destination (false) shape, in the transaction. */
    static TransactionObject get(CreateContext createContext, Transaction transaction, boolean origin) {
        IlvLinkImage link = (IlvLinkImage) createContext.getGraphic();
        IlvGraphic end = origin ? link.getFrom() : link.getTo();
        FacilityObject fo = ElementReferenceManager.getElementReference(end).get(createContext.getIdeContext());
        return transaction.getTransactionObject(fo);
    }
}

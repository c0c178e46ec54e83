// Stand-in for the host IDE's EndedEdgeSemanticModelCreator: makes a relationship with two end
// objects, the first (E1) referring to the link's origin element, the second to its destination.
package oracle.modeler.mof.config.creator;

import java.util.List;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.shape.config.CreateContext;
import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;

public class EndedEdgeSemanticModelCreator extends FacilityObjectSemanticModelCreator {
    private final ClassConstant m_edgeType;
    private final ClassConstant m_endType;
    private final PropertyConstant m_endToElement;
    private final PropertyConstant m_edgeToEnd;

    public EndedEdgeSemanticModelCreator(ModelerConfig config, ClassConstant edgeType, ClassConstant endType,
                                         PropertyConstant endToElement, PropertyConstant edgeToEnd) {
        super(config);
        m_edgeType = edgeType;
        m_endType = endType;
        m_endToElement = endToElement;
        m_edgeToEnd = edgeToEnd;
    }

    protected TransactionObject createTransactionObject(CreateContext createContext,
                                                        Transaction transaction) throws Exception {
        TransactionObject a = EdgeEnds.get(createContext, transaction, true);
        TransactionObject b = EdgeEnds.get(createContext, transaction, false);
        TransactionObject edge = transaction.createInstance(m_edgeType);
        initializeEdge(createContext, edge);
        createEnd(createContext, transaction, edge, a, b, true);
        createEnd(createContext, transaction, edge, a, b, false);
        return edge;
    }

    /** Called with the new edge before its ends are made. */
    protected void initializeEdge(CreateContext createContext, TransactionObject edge) throws Exception {
    }

    @SuppressWarnings("unchecked")
    protected TransactionObject createEnd(CreateContext createContext, Transaction transaction,
                                          TransactionObject edge, FacilityObject a, FacilityObject b,
                                          boolean isE1) throws Exception {
        TransactionObject end = transaction.createInstance(m_endType);
        end.set(m_endToElement, isE1 ? a : b);
        ((List<TransactionObject>) edge.get(m_edgeToEnd)).add(end);
        return end;
    }
}

// Stand-in for the host IDE's SimpleRelationshipEdgeSemanticModelCreator: makes a relationship
// whose end A property refers to the link's origin element and end B to its destination.
package oracle.modeler.mof.config.creator;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.shape.config.CreateContext;
import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;

public class SimpleRelationshipEdgeSemanticModelCreator extends FacilityObjectSemanticModelCreator {
    private final ClassConstant m_type;
    private final PropertyConstant m_assocToA;
    private final PropertyConstant m_assocToB;

    public SimpleRelationshipEdgeSemanticModelCreator(ModelerConfig config, ClassConstant type,
                                                      PropertyConstant assocToA, PropertyConstant assocToB) {
        super(config);
        m_type = type;
        m_assocToA = assocToA;
        m_assocToB = assocToB;
    }

    protected TransactionObject createTransactionObject(CreateContext createContext,
                                                        Transaction transaction) throws Exception {
        return createEdge(createContext, transaction, EdgeEnds.get(createContext, transaction, false),
                          EdgeEnds.get(createContext, transaction, true));
    }

    @SuppressWarnings("unchecked")
    protected TransactionObject createEdge(CreateContext context, Transaction t, FacilityObject edgeTarget,
                                           FacilityObject origin) throws Exception {
        TransactionObject edge = t.createInstance(m_type);
        edge.set(m_assocToA, origin);
        edge.set(m_assocToB, edgeTarget);
        return edge;
    }
}

// Stand-in for the host IDE's NodeFacilityObjectSemanticModelCreator: makes a new instance of the
// node's metaclass.
package oracle.modeler.mof.config.creator;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.shape.config.CreateContext;
import oracle.mof.cmof.ClassConstant;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;

public class NodeFacilityObjectSemanticModelCreator extends FacilityObjectSemanticModelCreator {
    private final ClassConstant m_type;

    public NodeFacilityObjectSemanticModelCreator(ModelerConfig config, ClassConstant type) {
        super(config);
        m_type = type;
    }

    protected TransactionObject createTransactionObject(CreateContext createContext,
                                                        Transaction transaction) throws Exception {
        return transaction.createInstance(m_type);
    }
}

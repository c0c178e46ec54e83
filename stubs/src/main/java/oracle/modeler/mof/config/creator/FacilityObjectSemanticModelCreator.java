// Stand-in for the host IDE's FacilityObjectSemanticModelCreator: makes a shape's model element in
// a transaction of the diagram's facility, commits it and references the committed element.
package oracle.modeler.mof.config.creator;

import java.net.URI;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.shape.config.CreateContext;
import oracle.modeler.shape.config.SemanticModelCreator;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;

public abstract class FacilityObjectSemanticModelCreator implements SemanticModelCreator {
    private final ModelerConfig m_config;

    protected FacilityObjectSemanticModelCreator(ModelerConfig config) {
        m_config = config;
    }

    public ModelerConfig getConfig() {
        return m_config;
    }

    public ElementReference createSemanticModel(CreateContext createContext) throws Exception {
        Facility facility = createContext.getModelerContext().getExtension(Facility.class);
        Transaction transaction = facility.startTransaction();
        URI uuid;
        try {
            TransactionObject created = createTransactionObject(createContext, transaction);
            uuid = created.get(MOFObject.UUID);
            transaction.commit();
        } catch (Exception e) {
            transaction.rollback();
            throw e;
        }
        return createElementReference(createContext.getModelerContext(), facility.findObject(uuid, false));
    }

    protected abstract TransactionObject createTransactionObject(CreateContext createContext,
                                                                 Transaction transaction) throws Exception;

    protected ElementReference createElementReference(ModelerContext modelerContext, FacilityObject fo) {
        return modelerContext.getExtension(ElementReferenceFactory.class).createFromElement(fo);
    }
}

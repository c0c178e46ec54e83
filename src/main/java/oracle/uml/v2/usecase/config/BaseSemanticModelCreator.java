package oracle.uml.v2.usecase.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;

import java.net.URL;

import oracle.ide.Context;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mof.config.creator.NodeFacilityObjectSemanticModelCreator;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.CreateContext;
import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.UMLPackage;
import oracle.uml.v2.modeler.graphic.util.NamespaceUtil;
import oracle.uml.v2.naming.UniqueNameCreator;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;
import oracle.uml.v2.usecase.ref.UCElementReferenceCreator;

/**
 * Creates facility objects for diagram nodes, names them uniquely from a base name, files them
 * under a namespace and, when dropped inside a subject, adds them to that subject.
 */
public class BaseSemanticModelCreator extends NodeFacilityObjectSemanticModelCreator {
    
    private final String m_baseName;

    
    /**
     * Constructs a semantic model creator for diagram nodes which are 
     * typed by CMOF facility objects.
     *
     * @param config the model's modeler configuration
     * @param type the type of the facility object that represents the model
     * @param baseName the base name used to generate a unique element name
     */
    public BaseSemanticModelCreator(ModelerConfig config, ClassConstant type, String baseName) {
        super(config, type);
        m_baseName=baseName;
    }

    /**
     * Determines the graphic to edit in order to insert in place editing text.
     *
     * @param createContext the context in which the graphic representing a new model element is created
     *
     * @return the graphic on which to perform in place editing
     */
    protected IlvGraphic getEditGraphic(CreateContext createContext) {
        IlvGraphic graphic = createContext.getGraphic();
        // Assumes the node graphic is a bag with a child named "name"; a graphic of another kind
        // throws ClassCastException, and a bag without that child yields null.
        IlvGraphic nameGraphic = ((IlvGraphicBag) graphic).getObject("name");
        return nameGraphic;
    }
    
    /**
     * Creates a new instance of this node-based model, gives it a unique name
     * and adds it to its owning namespace and, if applicable, to the enclosing subject.
     *
     * @param createContext the context in which the graphic representing a new model element is created
     * @param transaction active transaction
     *
     * @return the newly created semantic model
     *
     * @throws Exception if the method cannot create a FacilityObject of the appropriate type for this element
     */
    protected TransactionObject createTransactionObject(CreateContext createContext,
                                                        Transaction transaction) throws Exception {
        TransactionObject newObject = super.createTransactionObject(createContext, transaction);

        // The namespace comes from the diagram when the config supplies a NestedPropertyProvider,
        // which may also choose a containment property other than packagedElement; otherwise it
        // comes from the package path of the diagram file within the project.
        FacilityObject packageObject = null;
        ModelerConfig config = getConfig();
        PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>, ?> nestedProperty=UMLPackage.PACKAGED_ELEMENT;
        NestedPropertyProvider provider = config.getExtension(NestedPropertyProvider.class);
        if (provider != null) {
            packageObject = NamespaceUtil.findOrCreateNamespace(createContext, transaction);
            IlvGraphic parentGraphic = createContext.getParentGraphic();
            nestedProperty = (PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>, ?>) provider.getNestedProperty(packageObject.get(MOFObject.META_CLASS),parentGraphic);
        } else {
            URL nodeUrl = createContext.getIdeContext().getNode().getURL();
            String packagePath = NamespaceUtil.getPackagePath(createContext.getIdeContext().getProject(), nodeUrl);
            packageObject = NamespaceUtil.findOrCreateNamespace(packagePath, transaction);            
        }
        
        // The name must be unique in the same property the element is added to below, so the name
        // creator and the add both use nestedProperty.
        UniqueNameCreator nameCreator = new UniqueNameCreator(nestedProperty, m_baseName);
        String uniqueName= nameCreator.create(packageObject);
        newObject.set(NamedElement.NAME, uniqueName);
        // The namespace may be a plain facility object from outside this transaction; it is
        // wrapped so the add below is recorded in the transaction.
        TransactionObject transPack =
            packageObject instanceof TransactionObject ? (TransactionObject)packageObject :
            transaction.getTransactionObject(packageObject);
        ListSet<TransactionObject> elements = (ListSet<TransactionObject>)transPack.get(nestedProperty);
        elements.add(newObject);
        // Subject membership is added after the element is placed in its namespace, so the element
        // has an owner whether or not it is dropped on a subject.
        addToSubject(transaction, createContext, newObject);
        return newObject;
    }

    /**
     * Creates an element reference appropriate to the facility object.
     *
     * @param modelerContext the modeler context
     * @param fo the facility object to reference
     *
     * @return an appropriate element reference
     */
    protected ElementReference createElementReference(ModelerContext modelerContext, FacilityObject fo) {
        ElementReferenceFactory erf = modelerContext.getExtension(ElementReferenceFactory.class);
        return UCElementReferenceCreator.createFromElement(erf, fo);
    }

    protected void addToSubject(Transaction transaction, CreateContext createContext, 
                                TransactionObject element) {
        IlvGraphic parentGraphic = createContext.getParentGraphic();
        // Only a subject parent graphic adds the element to a subject; any other parent leaves it
        // in the namespace alone.
        if (SubjectConfig.isSubject(parentGraphic)){
            ElementReference ref = ElementReferenceManager.getElementReference(parentGraphic);      
            Context ideContext = createContext.getIdeContext(); 
            FacilityObject fo = ref.get(ideContext);
            TransactionObject parentTO = (fo instanceof TransactionObject) ? (TransactionObject) fo :
                                         transaction.getTransactionObject(fo);
            UCFacilityFacade.addToSubject(transaction, parentTO, element);
        }
    }
}

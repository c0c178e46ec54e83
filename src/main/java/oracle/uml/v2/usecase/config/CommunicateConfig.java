/*
 * Configures the edge that links an actor and a use case. The edge is a UML Association whose two
 * owned-end Properties are typed by the linked elements. The constructor hands the end
 * metaclasses, the edge and end types, and the association-to-end and end-to-type properties to
 * the ended-edge base, and initConfig adds an end acceptor, preferences and a selection type. On
 * creation, CommunicationModelCreator gives the association a unique name, stores it in the
 * nearest enclosing package, attaches a comment and sets a multiplicity on each end. The end
 * finder walks back from an association to the elements its ends are typed by, and the structure
 * data creator supplies the explorer icon and label.
 */
package oracle.uml.v2.usecase.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import oracle.diagram.dif.DiagramElement;
import oracle.ide.Context;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.BundleLoader;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.controller.select.DefaultSelectionType;
import oracle.modeler.controller.select.SelectionType;
import oracle.modeler.dif.EdgeGraphicBridge;
import oracle.modeler.dif.EndFinder;
import oracle.modeler.explorer.StructureData;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.mof.config.EndedEdgeConfig;
import oracle.modeler.mof.config.creator.EndedEdgeSemanticModelCreator;
import oracle.modeler.mof.config.structure.EndedEdgeStructureDataCreator;
import oracle.modeler.preference.DefaultPreferencesProvider;
import oracle.modeler.preference.PreferenceType;
import oracle.modeler.preference.PreferencesProvider;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.shape.config.CreateContext;
import oracle.modeler.shape.config.LinkEndAcceptor;
import oracle.modeler.shape.config.SemanticModelCreator;
import oracle.modeler.uml.config.CommunicationGraphicBridge;
import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.DynamicClass;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.uml.v2.metamodel.Actor;
import oracle.uml.v2.metamodel.Association;
import oracle.uml.v2.metamodel.LiteralInteger;
import oracle.uml.v2.metamodel.LiteralUnlimitedNatural;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.Property;
import oracle.uml.v2.metamodel.UMLPackage;
import oracle.uml.v2.metamodel.UseCase;
import oracle.uml.v2.modeler.features.FacilityObjectDeleteHandler;
import oracle.uml.v2.modeler.graphic.util.NamespaceUtil;
import oracle.uml.v2.naming.UniqueNameCreator;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;
import oracle.uml.v2.usecase.mediator.CommunicateMediator;
import oracle.uml.v2.usecase.preference.UseCasePreferences;
import oracle.uml.v2.usecase.ref.UCElementReferenceCreator;

public class CommunicateConfig extends EndedEdgeConfig {

    public final static String COMMUNICATE_ID = "uml_uc:Communicate";
    /**
     * The edge is an Association and both ends are Property objects; the same END_TYPE serves both
     * sides.
     */
    private final static ClassConstant EDGE_TYPE = Association.ELEMENT$;
    private final static ClassConstant END_TYPE = Property.ELEMENT$;

    public CommunicateConfig() {
        // The arguments are the Actor and UseCase metaclasses for the two sides, then the edge
        // type and both end types. Last come, for each side, the association-to-end property
        // OWNED_END and the end-to-element property TYPE, with the same pair used on both sides.
        super(Actor.ELEMENT$, UseCase.ELEMENT$, EDGE_TYPE, END_TYPE, END_TYPE, Association.OWNED_END, Property.TYPE,
              Association.OWNED_END, Property.TYPE);
    }

    protected void initConfig() {
        super.initConfig();
        // The acceptor limits drawing to actor-to-use-case or use-case-to-actor links.
        putExtension(LinkEndAcceptor.class, new EndAcceptor());
        // Preferences are read under the "uml-communicate" key from the communication preference
        // set, with no extra preference types.
        DefaultPreferencesProvider provider =
            new DefaultPreferencesProvider("uml-communicate", UseCasePreferences.UML_COMMUNICATION_PREFERENCES,
                                           new PreferenceType[] { });
        putExtension(PreferencesProvider.class, provider);
        putExtension(SelectionType.class, new DefaultSelectionType(getId()));
    }

    protected EdgeGraphicBridge createGraphicBridge() {
        return new CommunicationGraphicBridge(this);
    }

    protected Mediator createMediator() {
        return new CommunicateMediator(this);
    }

    protected SemanticModelCreator createSemanticModelCreator() {
        return new CommunicationModelCreator(this);
    }

    protected StructureDataCreator createStructureDataCreator() {
        // Passes the base config's four navigation properties so the explorer label can reach from
        // the association to its ends and from the ends to their elements.
        return new CommunicationStructureDataCreator(getAssocE1toA(), getAssocEEtoE1(), getAssocEEtoE2(),
                                                     getAssocE2toB());
    }
    
    protected EndFinder createEndFinder() {
        return new EndFinder(){
            public ElementReference[] findEnds(ModelerContext context, ElementReference ref) {
            // A reference that resolves to no object falls through to the final null.
            FacilityObject edgeFo = ref.get(context.getIdeContext());
            if (edgeFo != null) {
                List<FacilityObject> ends = new ArrayList<FacilityObject>();
                // Each usage is an end. When its metaclass is the E1 type, its element is read
                // through the E1-to-A property; otherwise through E2-to-B.
                FacilityObject[] usages = findE1E2Usages(edgeFo);
                if (usages != null) {
                    for (FacilityObject usage : usages) {
                        FacilityObject end;
                        if (usage.get(MOFObject.META_CLASS).isTypeOf(getTypeE1()))
                            end = (FacilityObject) usage.get(getAssocE1toA());
                        else
                            end = (FacilityObject) usage.get(getAssocE2toB());
                        // A single end without an element aborts the whole lookup with null rather
                        // than returning a partial array.
                        if (end == null) {
                            return null;
                        }
                        ends.add(end);
                    }
                    // References are built with the use-case reference creator, the same one the
                    // model creator uses. Any end that yields no reference also makes the lookup
                    // return null.
                    ElementReferenceFactory erf = context.getExtension(ElementReferenceFactory.class);
                    ArrayList<ElementReference> endRefs = new ArrayList<ElementReference>(ends.size());
                    for (FacilityObject fo : ends) {
                        ElementReference endRef = UCElementReferenceCreator.createFromElement(erf, fo);
                        if (endRef != null) {
                            endRefs.add(endRef);
                        } else {
                            return null;
                        }
                        
                    }
                    // A result needs two or more references. If only one reference remains, the
                    // method returns null, the same as for the other failures.
                    if (endRefs.size() > 1)
                        return  endRefs.toArray(new ElementReference[endRefs.size()]);
                }
            }
            return null;
        } 
        };
    }
    
    protected SemanticDeleteHandler createSemanticDeleteHandler(){
        return new FacilityObjectDeleteHandler();
    }

    private static class CommunicationModelCreator extends EndedEdgeSemanticModelCreator {

        CommunicationModelCreator(ModelerConfig config) {
            super(config, EDGE_TYPE, END_TYPE, Property.TYPE, Association.OWNED_END);
        }

        @Override
        protected void initializeEdge(CreateContext createContext,
                                      TransactionObject edge) throws Exception {
            // Names start from "Communicate" and are made unique among the packaged elements of
            // the package that getPackage returns.
            UniqueNameCreator nameCreator = new UniqueNameCreator(UMLPackage.PACKAGED_ELEMENT, "Communicate");
            Transaction transaction = edge.getFacility();
            // getPackage climbs to a Package, so the association is stored under PACKAGED_ELEMENT
            // even when the diagram's own namespace is some other kind.
            TransactionObject packageObject = getPackage(createContext, transaction);
            String uniqueName = nameCreator.create(packageObject);
            edge.set(Association.NAME, uniqueName);
            ListSet<TransactionObject> elements = (ListSet<TransactionObject>)packageObject.get(UMLPackage.PACKAGED_ELEMENT);
            elements.add(edge);
            // Attaches a comment carrying this config's id to the new association within the same
            // transaction.
            UCFacilityFacade.addComment(transaction, edge, getConfig().getId());
        }

        private TransactionObject getPackage(CreateContext createContext, Transaction transaction) {
            // Starting from the namespace found or created for the diagram, the loop follows
            // NamedElement.NAMESPACE upward until the metaclass is a Package. A Package must
            // therefore exist somewhere in the owner chain.
            FacilityObject namespace = NamespaceUtil.findOrCreateNamespace(createContext, transaction);
            DynamicClass namespaceClass = UCFacilityFacade.getType(namespace);
            while (!namespaceClass.isTypeOf(UMLPackage.ELEMENT$)) {
                namespace = namespace.get(NamedElement.NAMESPACE);
                namespaceClass = UCFacilityFacade.getType(namespace);
            }
            // A namespace read outside the transaction is wrapped with getTransactionObject so it
            // can be modified in it.
            return (namespace instanceof TransactionObject) ? (TransactionObject) namespace :
                   transaction.getTransactionObject(namespace);
        }

        @Override
        protected TransactionObject createEnd(CreateContext createContext, Transaction transaction,
                                              TransactionObject edge, FacilityObject a, FacilityObject b,
                                              boolean isE1) throws Exception {
            // After the base creates the end, its multiplicity is set as string values on literal
            // objects. The lower bound is 1 when isE1 is true and 0 otherwise, and the upper bound
            // is always 1. So the E1 end gets 1..1 and the other end gets 0..1.
            TransactionObject end = super.createEnd(createContext, transaction, edge, a, b, isE1);
            TransactionObject lower = transaction.createInstance(LiteralInteger.ELEMENT$);
            TransactionObject upper = transaction.createInstance(LiteralUnlimitedNatural.ELEMENT$);
            lower.set(LiteralInteger.VALUE, isE1 ? "1" : "0");
            upper.set(LiteralUnlimitedNatural.VALUE, "1");
            end.set(Property.LOWER_VALUE, lower);
            end.set(Property.UPPER_VALUE, upper);
            return end;
        }

        @Override
        protected ElementReference createElementReference(ModelerContext modelerContext,
                                                          FacilityObject fo) {
            ElementReferenceFactory erf = modelerContext.getExtension(ElementReferenceFactory.class);
            return UCElementReferenceCreator.createFromElement(erf, fo);
        }
    }

    private static class CommunicationStructureDataCreator extends EndedEdgeStructureDataCreator {

        public CommunicationStructureDataCreator(PropertyConstant assocE1toA, PropertyConstant assocEEtoE1,
                                                 PropertyConstant assocEEtoE2, PropertyConstant assocE2toB) {
            // The label format comes from a resource bundle key and is passed to the base creator
            // with the four navigation properties.
            super(BundleLoader.getBundle("oracle.uml.v2.usecase.res.ModelerResource")
                              .getString("CommunicationStructureFormat.text"), assocE1toA, assocEEtoE1, assocEEtoE2,
                  assocE2toB);
        }
        
        public StructureData createStructureData(Context context, ElementReference ref, IlvGraphic graphic,
                                                 DiagramElement diagramElement) {
            // When a graphic is present, the result is rebuilt with the "communicate.png" icon,
            // keeping the base name and type. Without a graphic, the base result is returned
            // unchanged.
            StructureData sd = super.createStructureData(context, ref, graphic, diagramElement);
            Icon icon = null;
            if (graphic != null) {
                icon = OracleIcons.getIcon("communicate.png");
                return new StructureData(icon, sd.getName(), sd.getType());
            }
            return sd;
        }
    }

    private static class EndAcceptor implements LinkEndAcceptor {

        /**
         * Either an actor or a use case may start the link.
         */
        public boolean acceptOrigin(IlvPoint point, IlvGraphic source) {
            return ActorConfig.isActor(source) || UseCaseConfig.isUseCase(source);
        }

        public boolean acceptDestination(IlvPoint point, IlvGraphic source,
                                         IlvGraphic destination) {
            // The destination must be the opposite kind: a use case leads to an actor, and an
            // actor leads to a use case. Actor-to-actor, use-case-to-use-case and any other source
            // all return false.
            if (UseCaseConfig.isUseCase(source)) {
                return ActorConfig.isActor(destination);
            }
            if (ActorConfig.isActor(source)) {
                return UseCaseConfig.isUseCase(destination);
            }
            return false;
        }
    }
}

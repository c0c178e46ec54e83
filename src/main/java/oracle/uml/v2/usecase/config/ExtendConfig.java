/*
 * Configures the diagram edge for a UML Extend between two use cases. The constructor names the
 * Extend element type and its two use-case ends. The create methods supply the graphic bridge, the
 * mediator, the stereotype display updater, the model creator and the explorer structure text.
 * initConfig registers the Extend preference set and an end acceptor that lets the edge connect
 * only use cases. When a new Extend is created, its model creator fills in an extension location
 * from the extended use case's first extension point, if that use case has one.
 */
package oracle.uml.v2.usecase.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.javatools.util.BundleLoader;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.dif.EdgeGraphicBridge;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.mof.config.creator.SimpleRelationshipEdgeSemanticModelCreator;
import oracle.modeler.mof.config.structure.SimpleRelationshipEdgeStructureDataCreator;
import oracle.modeler.preference.DefaultPreferencesProvider;
import oracle.modeler.preference.PreferencesProvider;
import oracle.modeler.shape.config.CreateContext;
import oracle.modeler.shape.config.EdgePropertyUpdater;
import oracle.modeler.shape.config.GraphicPropertyUpdater;
import oracle.modeler.shape.config.LinkEndAcceptor;
import oracle.modeler.shape.config.SemanticModelCreator;
import oracle.modeler.uml.config.ExtendGraphicBridge;
import oracle.modeler.uml.preference.UMLPreferences;
import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.uml.v2.metamodel.Extend;
import oracle.uml.v2.metamodel.UseCase;
import oracle.uml.v2.usecase.mediator.ExtendMediator;
import oracle.uml.v2.usecase.preference.UseCasePreferences;

public class ExtendConfig extends UCSimpleRelationshipEdgeConfig
{

    public ExtendConfig()
    {
        super(Extend.ELEMENT$, UseCase.ELEMENT$, Extend.EXTENSION, UseCase.ELEMENT$, Extend.EXTENDED_CASE);
    }

    @Override
    protected void initConfig()
    {
        // Runs the base setup before the Extend-specific extensions are put.
        super.initConfig();
        
        // Extend edges read their preferences from UML_EXTEND_PREFERENCES under the id uml-extend,
        // which keeps them apart from Include's uml-include set.
        PreferencesProvider provider = 
            new DefaultPreferencesProvider("uml-extend", UseCasePreferences.UML_EXTEND_PREFERENCES);

        putExtension(PreferencesProvider.class, provider);
        putExtension(LinkEndAcceptor.class, new EndAcceptor());
    }

    @Override
    protected EdgeGraphicBridge createGraphicBridge()
    {
        return new ExtendGraphicBridge(this);
    }

    @Override
    protected Mediator createMediator()
    {
        return new ExtendMediator(this);
    }
    
    @Override
    protected GraphicPropertyUpdater createGraphicPropertyUpdater()
    {
        // The preference and property arrays are matched by index, so SHOW_STEREOTYPE governs the
        // stereotype property. Both arrays must keep the same length and order.
        return new EdgePropertyUpdater
            (this, 
             new PreferenceDefinition[] {UMLPreferences.SHOW_STEREOTYPE}, 
             new String[] {"stereotype"});
    }
    
    @Override
    protected SemanticModelCreator createSemanticModelCreator()
    {
        // Passes the element type and both end properties, so the base creation can wire the
        // edge's ends before an extension location is added.
        return new ExtendModelCreator(this, getMOFType(), getRtoA(), getRtoB());
    }

    @Override
    protected StructureDataCreator createStructureDataCreator()
    {
        // Uses the same two end properties as the model creator.
        return new ExtendStructureDataCreator(getRtoA(), getRtoB());
    }
    
    /**
     * Creates an Extend that already points at one of the extended use case's extension points.
     */
    private static class ExtendModelCreator extends SimpleRelationshipEdgeSemanticModelCreator
    {
        ExtendModelCreator(ModelerConfig mconfig, ClassConstant cc, PropertyConstant assocToA, PropertyConstant assocToB)
        {
            super(mconfig, cc, assocToA, assocToB);
        }
        
        @Override
        protected TransactionObject createEdge(CreateContext context, Transaction t, 
                                             FacilityObject edgeTarget, FacilityObject origin) throws Exception
        {
            // The edge must exist before its EXTENSION_LOCATION list can be filled, so the base
            // creation, with both ends set, runs first.
            TransactionObject edge = super.createEdge(context, t, edgeTarget, origin);
            // default extension location to the first extension point of the extended case
            ListSet<TransactionObject> points = (ListSet)edgeTarget.get(UseCase.EXTENSION_POINT);
            // An extended use case without extension points gets an extend with no location.
            if (!points.isEmpty())
            {
                // With extension points [p1, p2], the new Extend's location list becomes [p1].
                TransactionObject point = points.get(0);
                ListSet<TransactionObject> locations = (ListSet)edge.get(Extend.EXTENSION_LOCATION);
                locations.add(point);
            }
            
            return edge;
        }

    }
    
    /**
     * Checks ends while a link is drawn. The origin must be a use case, and the destination is
     * accepted only when both ends are use cases. The point p is not used.
     */
    private static class EndAcceptor implements LinkEndAcceptor
    {
        @Override
        public boolean acceptOrigin(IlvPoint p, IlvGraphic edgeSrc)
        {
            return UseCaseConfig.isUseCase(edgeSrc);
        }

        @Override
        public boolean acceptDestination(IlvPoint p, IlvGraphic edgeSrc, IlvGraphic edgeDst)
        {
            // Re-checking the source here keeps a destination from being accepted for a link whose
            // origin is not a use case.
            return UseCaseConfig.isUseCase(edgeDst) && UseCaseConfig.isUseCase(edgeSrc);
        }
    
    }
    
    /**
     * Explorer label text comes from the ExtendStructureFormat.text key in the use case resource
     * bundle, looked up each time a creator is built.
     */
    private class ExtendStructureDataCreator extends SimpleRelationshipEdgeStructureDataCreator
    {
        public ExtendStructureDataCreator(PropertyConstant from, PropertyConstant to)
        {
            super(BundleLoader.getBundle("oracle.uml.v2.usecase.res.ModelerResource").getString("ExtendStructureFormat.text"), from, to);
        }
    }

}

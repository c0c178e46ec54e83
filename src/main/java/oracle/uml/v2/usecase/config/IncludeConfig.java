/*
 * Configures the diagram edge for a UML Include between two use cases, following the same pattern
 * as the Extend configuration but with the Include element and its including-case and addition
 * ends. initConfig registers the uml-include preference set and an acceptor that allows only use
 * cases at both ends. The create methods supply the Include graphic bridge, the mediator, the
 * stereotype updater and the explorer structure text. No model creator is overridden here, so new
 * Include elements get no setup beyond what the base configuration gives.
 */
package oracle.uml.v2.usecase.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.javatools.util.BundleLoader;
import oracle.modeler.dif.EdgeGraphicBridge;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.mof.config.structure.SimpleRelationshipEdgeStructureDataCreator;
import oracle.modeler.preference.DefaultPreferencesProvider;
import oracle.modeler.preference.PreferencesProvider;
import oracle.modeler.shape.config.EdgePropertyUpdater;
import oracle.modeler.shape.config.GraphicPropertyUpdater;
import oracle.modeler.shape.config.LinkEndAcceptor;
import oracle.modeler.uml.config.IncludeGraphicBridge;
import oracle.modeler.uml.preference.UMLPreferences;
import oracle.mof.cmof.PropertyConstant;
import oracle.uml.v2.metamodel.Include;
import oracle.uml.v2.metamodel.UseCase;
import oracle.uml.v2.usecase.mediator.IncludeMediator;
import oracle.uml.v2.usecase.preference.UseCasePreferences;

public class IncludeConfig extends UCSimpleRelationshipEdgeConfig
{

    public IncludeConfig()
    {
        // The including case and the addition are both typed as UseCase.
        super(Include.ELEMENT$, UseCase.ELEMENT$, Include.INCLUDING_CASE, UseCase.ELEMENT$, Include.ADDITION);
    }

    @Override
    protected void initConfig()
    {
        super.initConfig();
        
        // Include edges keep their own preference set under the id uml-include.
        PreferencesProvider provider = 
            new DefaultPreferencesProvider("uml-include", UseCasePreferences.UML_INCLUDE_PREFERENCES);
        putExtension(PreferencesProvider.class, provider);
        putExtension(LinkEndAcceptor.class, new EndAcceptor());
    }

    @Override
    protected EdgeGraphicBridge createGraphicBridge()
    {
        return new IncludeGraphicBridge(this);
    }

    @Override
    protected Mediator createMediator()
    {
        return new IncludeMediator(this);
    }
    
    @Override
    protected GraphicPropertyUpdater createGraphicPropertyUpdater()
    {
        // The two arrays are matched by index: SHOW_STEREOTYPE decides whether the stereotype
        // property is shown, so they must keep the same length and order.
        return new EdgePropertyUpdater
            (this, 
             new PreferenceDefinition[] {UMLPreferences.SHOW_STEREOTYPE}, 
             new String[] {"stereotype"});
    }
 
    @Override
    protected StructureDataCreator createStructureDataCreator()
    {
        return new IncludeStructureDataCreator(getRtoA(), getRtoB());
    }
    
    /**
     * Applies the same rule as for Extend: a link may only start from, and end on, a use case, and
     * the source is checked again when the destination is tested.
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
            return UseCaseConfig.isUseCase(edgeDst) && UseCaseConfig.isUseCase(edgeSrc);
        }
    
    }
    
    private class IncludeStructureDataCreator extends SimpleRelationshipEdgeStructureDataCreator
    {
        public IncludeStructureDataCreator(PropertyConstant from, PropertyConstant to)
        {
            // The explorer label format is read from IncludeStructureFormat.text in the use case
            // resource bundle each time a creator is built.
            super(BundleLoader.getBundle("oracle.uml.v2.usecase.res.ModelerResource").getString("IncludeStructureFormat.text"), from, to);
        }
    }

}

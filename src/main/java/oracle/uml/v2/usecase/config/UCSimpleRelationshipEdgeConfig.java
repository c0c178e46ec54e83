package oracle.uml.v2.usecase.config;

import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.controller.select.DefaultSelectionType;
import oracle.modeler.controller.select.SelectionType;
import oracle.modeler.dif.EndFinder;
import oracle.modeler.mof.config.SimpleRelationshipEdgeConfig;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.modeler.features.FacilityObjectDeleteHandler;
import oracle.uml.v2.usecase.ref.UCElementReferenceCreator;

/**
 * Abstract class for use case simple relationship edges.
 */
public abstract class UCSimpleRelationshipEdgeConfig extends SimpleRelationshipEdgeConfig {
    /**
     * Constructor
     * @param edgeType <code>ClassConstant</code> specifying the edge type
     * related to this edge
     * @param aDiscriminator <code>Object</code>
     * @param rToA <code>PropertyConstant</code> specifying the association between
     * this edge an end point A
     * @param bDiscriminator <code>Object</code>
     * @param rToB <code>PropertyConstant</code> specifying the association between
     * this edge an end point B
     */
    public UCSimpleRelationshipEdgeConfig(ClassConstant edgeType, Object aDiscriminator, PropertyConstant rToA,
                                          Object bDiscriminator, PropertyConstant rToB) {
        super(edgeType, aDiscriminator, rToA, bDiscriminator, rToB);
    }

    /**
     * Additional functionality for Use Case action edges
     * @see oracle.modeler.config.AbstractModelerConfig#initConfig()
     */
    @Override
    protected void initConfig() {
        super.initConfig();

        // Edges get a default selection type keyed by this config id.
        putExtension(SelectionType.class, new DefaultSelectionType(getId()));
    }

    /**
     * Creates an EndFinder for Usecase associations. Returns null unless
     * both ends are present.
     * @see oracle.modeler.config.AbstractModelerConfig#createEndFinder()
     */
    protected EndFinder createEndFinder() {
        return new EndFinder() {

            public ElementReference[] findEnds(ModelerContext context, ElementReference ref) {

                FacilityObject fo = ref.get(context.getIdeContext());
                if (fo != null) {

                    // The A and B ends are read through the relationship properties given to the
                    // constructor.
                    FacilityObject srcFo = (FacilityObject) fo.get(getRtoA());
                    FacilityObject dstFo = (FacilityObject) fo.get(getRtoB());

                    // An edge missing either end yields null, so no ends are reported.
                    if (srcFo != null && dstFo != null) {
                        ElementReferenceFactory erf = context.getExtension(ElementReferenceFactory.class);
                        // Order is A then B, matching the constructor's end properties.
                        return new ElementReference[] { UCElementReferenceCreator.createFromElement(erf, srcFo),
                                                        UCElementReferenceCreator.createFromElement(erf, dstFo) };
                    }
                }

                return null;
            }

        };
    }
    
    /**
     * Base usage of Use Cases
     * @see oracle.modeler.config.AbstractModelerConfig#createSemanticDeleteHandler()
     */
    protected SemanticDeleteHandler createSemanticDeleteHandler() {

        // Deleting an edge deletes its facility object through the shared handler.
        return new FacilityObjectDeleteHandler();
    }
}

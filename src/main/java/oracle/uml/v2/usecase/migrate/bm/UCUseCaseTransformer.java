/*
 * Migrates UseCase shapes in the uml domain. It sets the bridge element to a RefHelper reference,
 * then adjusts the presentation that the node superclass chose.
 */
package oracle.uml.v2.usecase.migrate.bm;

import oracle.diagram.dif.CoreSemanticModelBridge;
import oracle.diagram.dif.SemanticModelBridge;
import oracle.diagram.oppparse.OPPTopLevelShape;
import oracle.modeler.bmmigrate.dif.DIFDiagramVisitor;
import oracle.modeler.bmmigrate.dif.shape.NodeShapeTransformer;

public class UCUseCaseTransformer extends NodeShapeTransformer {
    public UCUseCaseTransformer() {
        super(Migrate.UML_DOMAIN);
    }

    protected SemanticModelBridge createSemanticModelBridge(DIFDiagramVisitor visitor,
                                                            OPPTopLevelShape shape) {

        CoreSemanticModelBridge csmb =
            (CoreSemanticModelBridge)super.createSemanticModelBridge(visitor, shape);
        
        String element = RefHelper.getSemanticModelBridgeElement(getDomainPrefix(), shape);

        csmb.setElement(element);
        
        // The presentation must be read after the superclass has built the bridge, because that is
        // where it is set.
        String presentation = csmb.getPresentation();
        // a SYMBOLIC presentation is migrated as COMPACT
        
        if ("SYMBOLIC".equals(presentation)) {
        	// Any other presentation, including null, is kept as the superclass set it; calling
        	// equals on the literal avoids a null dereference.
        	csmb.setPresentation("COMPACT");
        }
        
        return csmb;
    }
}

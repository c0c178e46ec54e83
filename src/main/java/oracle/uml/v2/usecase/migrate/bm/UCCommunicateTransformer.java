/*
 * Migrates Communicate connectors as associations in the uml_uc domain. It takes the bridge built
 * by the association superclass and replaces its element with a reference that RefHelper builds
 * from this transformer's domain prefix and the shape's primary reference.
 */
package oracle.uml.v2.usecase.migrate.bm;

import oracle.diagram.dif.CoreSemanticModelBridge;
import oracle.diagram.dif.SemanticModelBridge;
import oracle.diagram.oppparse.OPPTopLevelShape;
import oracle.modeler.bmmigrate.dif.DIFDiagramVisitor;
import oracle.modeler.bmmigrate.dif.shape.AssociationShapeTransformer;

public class UCCommunicateTransformer extends AssociationShapeTransformer {

    public UCCommunicateTransformer() {
        super("uml_uc");
    }

    protected SemanticModelBridge createSemanticModelBridge(DIFDiagramVisitor visitor,
                                                            OPPTopLevelShape shape) {
        // The cast assumes the superclass returns a CoreSemanticModelBridge; any other bridge type
        // fails with a ClassCastException.
        CoreSemanticModelBridge csmb =
            (CoreSemanticModelBridge)super.createSemanticModelBridge(visitor, shape);

        String element = RefHelper.getSemanticModelBridgeElement(getDomainPrefix(), shape);
        
        csmb.setElement(element);
        return csmb;
    }
}

/*
 * Migrates Include, Extend and Generalization edges in the uml domain. The edge superclass builds
 * the bridge, and its element is then replaced by a RefHelper reference made from the domain
 * prefix and the shape's primary reference.
 */
package oracle.uml.v2.usecase.migrate.bm;

import oracle.diagram.dif.CoreSemanticModelBridge;
import oracle.diagram.dif.SemanticModelBridge;
import oracle.diagram.oppparse.OPPTopLevelShape;
import oracle.modeler.bmmigrate.dif.DIFDiagramVisitor;
import oracle.modeler.bmmigrate.dif.shape.EdgeShapeTransformer;

public class UCEdgeTransformer extends EdgeShapeTransformer {
    public UCEdgeTransformer() {
        super(Migrate.UML_DOMAIN);
    }

    protected SemanticModelBridge createSemanticModelBridge(DIFDiagramVisitor visitor,
                                                            OPPTopLevelShape shape) {
        // The cast assumes the superclass always returns a CoreSemanticModelBridge.
        CoreSemanticModelBridge csmb =
            (CoreSemanticModelBridge)super.createSemanticModelBridge(visitor, shape);

        String element = RefHelper.getSemanticModelBridgeElement(getDomainPrefix(), shape);

        csmb.setElement(element);
        return csmb;
    }
}

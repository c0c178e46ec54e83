// Stand-in for the host IDE's NodeShapeTransformer: turns a node of an old diagram into a node of
// the new diagram.
package oracle.modeler.bmmigrate.dif.shape;

import oracle.diagram.dif.CoreSemanticModelBridge;
import oracle.diagram.dif.GraphElement;
import oracle.diagram.dif.GraphNode;
import oracle.diagram.dif.SemanticModelBridge;
import oracle.diagram.oppparse.OPPDiagramNode;
import oracle.diagram.oppparse.OPPShapeState;
import oracle.diagram.oppparse.OPPTopLevelShape;
import oracle.modeler.bmmigrate.dif.DIFDiagramVisitor;
import oracle.modeler.bmmigrate.dif.DIFShapeTransformer;

public class NodeShapeTransformer extends DIFShapeTransformer {
    public NodeShapeTransformer(String domainPrefix) {
        super(domainPrefix);
    }

    public GraphElement transform(DIFDiagramVisitor visitor, OPPTopLevelShape shape) {
        GraphNode difNode = new GraphNode();
        difNode.setSemanticModel(createSemanticModelBridge(visitor, shape));
        transformInternalShapes(visitor, (OPPDiagramNode)shape, difNode);
        return difNode;
    }

    /**
     * The bridge also takes the state the old node is shown in as its presentation.
     */
    protected SemanticModelBridge createSemanticModelBridge(DIFDiagramVisitor visitor,
                                                            OPPTopLevelShape shape) {
        CoreSemanticModelBridge bridge =
            (CoreSemanticModelBridge)super.createSemanticModelBridge(visitor, shape);
        OPPShapeState presentation = ((OPPDiagramNode)shape).getPresentation();
        if (presentation != null)
            bridge.setPresentation(presentation.name());
        return bridge;
    }

    /**
     * Makes the inner shapes of the new node; a plain node has none.
     */
    protected void transformInternalShapes(DIFDiagramVisitor visitor, OPPDiagramNode oppNode,
                                           GraphNode difNode) {
    }
}

// Stand-in for the host IDE's NodeShapeTransformer: turns a node of an old diagram into a node of
// the new diagram.
package oracle.modeler.bmmigrate.dif.shape;

import oracle.diagram.dif.GraphNode;
import oracle.diagram.oppparse.OPPDiagramNode;
import oracle.modeler.bmmigrate.dif.DIFDiagramVisitor;
import oracle.modeler.bmmigrate.dif.DIFShapeTransformer;

public class NodeShapeTransformer extends DIFShapeTransformer {
    public NodeShapeTransformer(String domainPrefix) {
        super(domainPrefix);
    }

    /**
     * Makes the inner shapes of the new node; a plain node has none.
     */
    protected void transformInternalShapes(DIFDiagramVisitor visitor, OPPDiagramNode oppNode,
                                           GraphNode difNode) {
    }
}

// Stand-in for the host IDE's EdgeShapeTransformer: turns a link of an old diagram into an edge of
// the new diagram, anchored on the new elements of its source and target shapes.
package oracle.modeler.bmmigrate.dif.shape;

import oracle.diagram.dif.GraphConnector;
import oracle.diagram.dif.GraphEdge;
import oracle.diagram.dif.GraphElement;
import oracle.diagram.oppparse.OPPDiagramEdge;
import oracle.diagram.oppparse.OPPTopLevelShape;
import oracle.modeler.bmmigrate.dif.DIFDiagramVisitor;
import oracle.modeler.bmmigrate.dif.DIFShapeTransformer;

public class EdgeShapeTransformer extends DIFShapeTransformer {
    public EdgeShapeTransformer(String domainPrefix) {
        super(domainPrefix);
    }

    public GraphElement transform(DIFDiagramVisitor visitor, OPPTopLevelShape shape) {
        OPPDiagramEdge oppEdge = (OPPDiagramEdge)shape;
        GraphEdge difEdge = new GraphEdge();
        difEdge.setSemanticModel(createSemanticModelBridge(visitor, shape));
        difEdge.addAnchor(new GraphConnector(visitor.getGraphElement(oppEdge.getSource())));
        difEdge.addAnchor(new GraphConnector(visitor.getGraphElement(oppEdge.getTarget())));
        return difEdge;
    }
}

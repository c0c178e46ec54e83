// Stand-in for the host IDE's DIFDiagramVisitor: walks an old diagram's shapes and builds the new
// diagram from them, through the transformers its recognizer gives.
package oracle.modeler.bmmigrate.dif;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.diagram.dif.Diagram;
import oracle.diagram.dif.GraphElement;
import oracle.diagram.oppparse.OPPDiagramEdge;
import oracle.diagram.oppparse.OPPDiagramNode;
import oracle.diagram.oppparse.OPPTopLevelShape;
import oracle.modeler.bmmigrate.dif.recognizer.AbstractShapeRecognizer;

public class DIFDiagramVisitor {
    private final Diagram _diagram;
    private final AbstractShapeRecognizer _recognizer;
    private final Map<OPPTopLevelShape, GraphElement> _elements =
        new HashMap<OPPTopLevelShape, GraphElement>();

    public DIFDiagramVisitor(Diagram diagram, AbstractShapeRecognizer recognizer) {
        _diagram = diagram;
        _recognizer = recognizer;
    }

    /** The new element made for the old shape, or null. */
    public GraphElement getGraphElement(OPPTopLevelShape shape) {
        return _elements.get(shape);
    }

    /**
     * Transforms the nodes with the shapes nested in them first, then the edges, which are joined
     * to the nodes of their ends. Shapes the recognizer does not know are left out.
     */
    public void visit(List<OPPTopLevelShape> shapes) {
        for (OPPTopLevelShape shape : shapes) {
            if (!(shape instanceof OPPDiagramEdge))
                visitShape(null, shape);
        }
        for (OPPTopLevelShape shape : shapes) {
            if (shape instanceof OPPDiagramEdge)
                visitShape(null, shape);
        }
    }

    private void visitShape(OPPTopLevelShape parent, OPPTopLevelShape shape) {
        DIFShapeTransformer transformer = _recognizer.recognize(shape);
        if (transformer == null)
            return;
        GraphElement element = transformer.transform(this, shape);
        _elements.put(shape, element);
        if (parent == null)
            _diagram.addContained(element);
        else
            _recognizer.recognize(parent).addChild(this, parent, getGraphElement(parent), element);
        if (shape instanceof OPPDiagramNode) {
            for (OPPTopLevelShape child : ((OPPDiagramNode)shape).getChildren())
                visitShape(shape, child);
        }
    }
}

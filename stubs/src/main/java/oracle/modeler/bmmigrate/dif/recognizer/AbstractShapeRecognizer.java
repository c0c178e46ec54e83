// Stand-in for the host IDE's AbstractShapeRecognizer: for one diagram type, finds the transformer
// of an old diagram's shape from the type of its primary element reference.
package oracle.modeler.bmmigrate.dif.recognizer;

import oracle.diagram.oppparse.OPPTopLevelShape;
import oracle.modeler.bmmigrate.dif.DIFShapeTransformer;

public abstract class AbstractShapeRecognizer {
    /**
     * The transformer for the shape, or null when the shape does not belong to the diagram type.
     */
    public DIFShapeTransformer recognize(OPPTopLevelShape shape) {
        return recognizeType(shape.getPrimaryElementReference().getType());
    }

    /**
     * The transformer for shapes whose primary element reference has this type, or null when such
     * a shape does not belong to the diagram type.
     */
    protected abstract DIFShapeTransformer recognizeType(String type);

    public abstract String getPreferredDiagramType();
}

// Stand-in for the host IDE's DIFShapeTransformer: turns one shape of an old diagram into an
// element of the new diagram, in the model domain given by its prefix.
package oracle.modeler.bmmigrate.dif;

import oracle.diagram.dif.CoreSemanticModelBridge;
import oracle.diagram.dif.GraphElement;
import oracle.diagram.dif.SemanticModelBridge;
import oracle.diagram.oppparse.OPPTopLevelShape;

public abstract class DIFShapeTransformer {
    private final String _domainPrefix;

    protected DIFShapeTransformer(String domainPrefix) {
        _domainPrefix = domainPrefix;
    }

    public String getDomainPrefix() {
        return _domainPrefix;
    }

    /**
     * Makes the new diagram's element for the shape.
     */
    public abstract GraphElement transform(DIFDiagramVisitor visitor, OPPTopLevelShape shape);

    /**
     * A bridge to the element of the shape's primary element reference.
     */
    protected SemanticModelBridge createSemanticModelBridge(DIFDiagramVisitor visitor,
                                                            OPPTopLevelShape shape) {
        CoreSemanticModelBridge bridge = new CoreSemanticModelBridge();
        bridge.setElement(shape.getPrimaryElementReference().getValue());
        return bridge;
    }

    /**
     * Puts the new element of a shape nested in parentShape into the parent's new element.
     */
    public void addChild(DIFDiagramVisitor visitor, OPPTopLevelShape parentShape,
                         GraphElement difParent, GraphElement child) {
        difParent.addContained(child);
    }
}

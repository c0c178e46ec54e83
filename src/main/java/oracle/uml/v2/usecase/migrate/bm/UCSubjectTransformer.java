/*
 * Migrates Subject shapes in the uml_uc domain. Like the other use case transformers, it replaces
 * the bridge element with a RefHelper reference. It also builds one contained node per available
 * state of the source shape. The expanded state gets an EXPANDED node holding a BodyCompartment,
 * and every other state gets a COMPACT or SYMBOLIC node that the superclass fills. addChild later
 * finds that BodyCompartment by its type info, so transformInternalShapes must have built it
 * before any child is added.
 */
package oracle.uml.v2.usecase.migrate.bm;

import java.util.Iterator;

import oracle.diagram.dif.CoreSemanticModelBridge;
import oracle.diagram.dif.DiagramElement;
import oracle.diagram.dif.GraphElement;
import oracle.diagram.dif.GraphNode;
import oracle.diagram.dif.SemanticModelBridge;
import oracle.diagram.dif.SimpleSemanticModelBridge;
import oracle.diagram.oppparse.OPPDiagramNode;
import oracle.diagram.oppparse.OPPDimension;
import oracle.diagram.oppparse.OPPInsets;
import oracle.diagram.oppparse.OPPShapeState;
import oracle.diagram.oppparse.OPPShapeStateData;
import oracle.diagram.oppparse.OPPTopLevelShape;
import oracle.modeler.bmmigrate.dif.DIFDiagramVisitor;
import oracle.modeler.bmmigrate.dif.shape.NodeShapeTransformer;
import oracle.modeler.bmmigrate.dif.util.DIFUtil;

public class UCSubjectTransformer extends NodeShapeTransformer {

    public UCSubjectTransformer() {
        super(Migrate.UC_DOMAIN);
    }

    protected SemanticModelBridge createSemanticModelBridge(DIFDiagramVisitor visitor,
                                                            OPPTopLevelShape shape) {
        CoreSemanticModelBridge csmb =
            (CoreSemanticModelBridge)super.createSemanticModelBridge(visitor, shape);

        String element = RefHelper.getSemanticModelBridgeElement(getDomainPrefix(), shape);

        csmb.setElement(element);
        return csmb;
    }

    protected void transformInternalShapes(DIFDiagramVisitor visitor, OPPDiagramNode oppNode,
                                           GraphNode difNode) {
        // Each available state adds its own child to difNode, in the order the source node returns
        // them.
        for (OPPShapeState state : oppNode.getAvailableStates()) {
            OPPShapeStateData data = oppNode.getShapeStateData(state);
            // The expanded branch does not call super.transformInternalShapes; its contents come
            // only from addChild.
            if (OPPShapeState.EXPANDED == state) {
                OPPDimension dim     = data.getShapeSize();
                OPPInsets    ins     = data.getInsets();

                GraphNode    expanded = new GraphNode();
                SimpleSemanticModelBridge ssmb = new SimpleSemanticModelBridge();
                ssmb.setTypeInfo("EXPANDED");
                expanded.setSemanticModel(ssmb);
                        
                expanded.setSize(DIFUtil.toDIFDimension(data.getShapeSize()));
                difNode.addContained(expanded);

                GraphNode body = new GraphNode();

                // The body is the shape size minus the insets, offset by the left and top insets.
                // For example, a 200x150 shape with insets left 10, right 10, top 30, bottom 5
                // gives a 180x115 body at (10,30).
                body.setSize(DIFUtil.toDIFDimension(dim.getWidth() - (ins.getLeft() + ins.getRight()),
                                              dim.getHeight() - (ins.getTop() + ins.getBottom())));
                body.setPosition(DIFUtil.toDIFPoint(ins.getLeft(), ins.getTop()));

                SimpleSemanticModelBridge bodyBridge = new SimpleSemanticModelBridge();
                bodyBridge.setTypeInfo("BodyCompartment");
                body.setSemanticModel(bodyBridge);
                
                expanded.addContained(body);
                        
            } else {
                GraphNode component    = new GraphNode();
                SimpleSemanticModelBridge ssmb = new SimpleSemanticModelBridge();
                // ICONIC becomes COMPACT, and any other non-expanded state becomes SYMBOLIC. The
                // superclass then fills this component node, not difNode.
                ssmb.setTypeInfo((OPPShapeState.ICONIC == state) ? "COMPACT" : "SYMBOLIC" );
                component.setSemanticModel(ssmb);
                        
                component.setSize(DIFUtil.toDIFDimension(data.getShapeSize()));

                difNode.addContained(component);
                super.transformInternalShapes(visitor, oppNode, component);
            }
        }
    }
            
    public void addChild(DIFDiagramVisitor visitor, OPPTopLevelShape parentShape,
                         GraphElement difParent, GraphElement child) {
        // Children are placed two levels down, in the BodyCompartment inside the EXPANDED node,
        // not in difParent itself. If either node is absent, the lookup yields null and
        // addContained is then called on null.
        difParent =
                findNamedChildElement(findNamedChildElement(difParent, "EXPANDED"), "BodyCompartment");
        difParent.addContained(child);
    }
            
    /**
     * Checks only direct children. It returns the first GraphElement whose
     * SimpleSemanticModelBridge type info equals name, or null when an argument is null or nothing
     * matches.
     */
    private static final GraphElement findNamedChildElement(GraphElement parent, String name) {
        if ((parent == null) || (name == null)) return null;

        for (Iterator<DiagramElement> i = parent.getContained(); i.hasNext(); ) {
            DiagramElement e = i.next();
            if (e instanceof GraphElement) {
                SemanticModelBridge bridge = ((GraphElement)e).getSemanticModel();
                if (bridge instanceof SimpleSemanticModelBridge) {
                    if (name.equals(((SimpleSemanticModelBridge)bridge).getTypeInfo()))
                        return (GraphElement)e;
                }
            }
        }
                
        return null;
    }
}

// Stand-in for the host IDE's AbstractMOFNodeDropHandler: the sub handler of dropped navigator
// nodes showing model elements; the elements it makes references for get shapes at the drop point.
package oracle.modeler.mof.dnd;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.framework.dragdrop.event.DiagramDropTargetDropEvent;
import oracle.diagram.framework.dragdrop.handler.ModularDropHandler;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.ref.ElementReference;
import oracle.mof.ide.addin.MOFNode;

public abstract class AbstractMOFNodeDropHandler implements ModularDropHandler.SubHandler {
    private final ModelerConfig m_config;

    protected AbstractMOFNodeDropHandler(ModelerConfig config) {
        m_config = config;
    }

    public ModelerConfig getConfig() {
        return m_config;
    }

    public boolean interested(Object object) {
        return object instanceof MOFNode;
    }

    protected abstract ElementReference[] createElementReferences(DiagramContext dc, Object dropObject)
        throws Exception;

    public void drop(DiagramDropTargetDropEvent event, Object object) throws Exception {
        IlvGraphic hit = event.getObjectHit(true);
        ModelerContext context = ModelerContext.getContext(hit);
        context.getExtension(ModelerGraphicBridge.class)
            .addNodes(hit, event.getLocation(new IlvPoint()), createElementReferences(context.getDiagramContext(), object));
    }
}

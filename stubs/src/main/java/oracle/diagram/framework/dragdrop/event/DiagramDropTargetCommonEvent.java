// Stand-in for the host IDE's DiagramDropTargetCommonEvent: a drag over or a drop on a diagram,
// with the graphic hit, the location and the dragged data.
package oracle.diagram.framework.dragdrop.event;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

import java.awt.datatransfer.Transferable;

public class DiagramDropTargetCommonEvent {
    private final IlvGraphic m_hit;
    private final IlvPoint m_location;
    private final Transferable m_transferable;

    public DiagramDropTargetCommonEvent(IlvGraphic hit, IlvPoint location, Transferable transferable) {
        m_hit = hit;
        m_location = location;
        m_transferable = transferable;
    }

    public IlvGraphic getObjectHit(boolean traverse) {
        return m_hit;
    }

    /** Fills the given point with the location and returns it. */
    public IlvPoint getLocation(IlvPoint point) {
        point.x = m_location.x;
        point.y = m_location.y;
        return point;
    }

    public Transferable getTransferable() {
        return m_transferable;
    }
}

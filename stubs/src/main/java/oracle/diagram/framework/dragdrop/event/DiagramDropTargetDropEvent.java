// Stand-in for the host IDE's DiagramDropTargetDropEvent: a drop on a diagram, told whether it
// succeeded.
package oracle.diagram.framework.dragdrop.event;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

import java.awt.datatransfer.Transferable;

public class DiagramDropTargetDropEvent extends DiagramDropTargetCommonEvent {
    public DiagramDropTargetDropEvent(IlvGraphic hit, IlvPoint location, Transferable transferable) {
        super(hit, location, transferable);
    }

    public void dropComplete(boolean success) {
    }
}

// Stand-in for the host IDE's CommonDropHandler: a drop handler for one data flavor.
package oracle.diagram.framework.dragdrop.handler;

import java.awt.datatransfer.DataFlavor;

import oracle.diagram.framework.dragdrop.event.DiagramDropTargetDropEvent;

public abstract class CommonDropHandler {
    public abstract DataFlavor getDataFlavor();

    public abstract void drop(DiagramDropTargetDropEvent event);

    /** True when the dropped data comes in this handler's flavor. */
    protected boolean checkAction(DiagramDropTargetDropEvent event) {
        return event.getTransferable() != null && event.getTransferable().isDataFlavorSupported(getDataFlavor());
    }
}

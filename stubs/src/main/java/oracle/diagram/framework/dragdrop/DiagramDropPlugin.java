// Stand-in for the host IDE's DiagramDropPlugin: a diagram's drop plugin, which hands a drop to
// the handler registered for the dropped data's flavor.
package oracle.diagram.framework.dragdrop;

import java.awt.datatransfer.DataFlavor;

import oracle.diagram.framework.dragdrop.handler.CommonDropHandler;

public interface DiagramDropPlugin {
    CommonDropHandler getDropHandler(DataFlavor flavor);
}

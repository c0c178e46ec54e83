// Stand-in for the host IDE's ModularDropHandler: the drop handler for dragged IDE contexts, which
// hands each selected element to the first sub handler interested in it.
package oracle.diagram.framework.dragdrop.handler;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.List;

import oracle.diagram.framework.dragdrop.event.DiagramDropTargetDropEvent;
import oracle.ide.Context;
import oracle.ide.datatransfer.TransferableContext;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.model.Element;

public class ModularDropHandler extends CommonDropHandler {
    /** A handler of some of the elements a dragged context holds. */
    public interface SubHandler {
        boolean interested(Object object);

        void drop(DiagramDropTargetDropEvent event, Object object) throws Exception;
    }

    private final List<SubHandler> m_subHandlers = new ArrayList<SubHandler>();

    public void registerSubHandler(SubHandler handler) {
        m_subHandlers.add(handler);
    }

    public DataFlavor getDataFlavor() {
        return TransferableContext.contextFlavor;
    }

    public void drop(DiagramDropTargetDropEvent event) {
        boolean dropped = false;
        try {
            if (checkAction(event)) {
                Context context = ((TransferableContext) event.getTransferable().getTransferData(getDataFlavor()))
                    .getContext();
                for (Element element : context.getSelection()) {
                    for (SubHandler handler : m_subHandlers) {
                        if (handler.interested(element)) {
                            handler.drop(event, element);
                            dropped = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            FeedbackManager.reportException(e);
            dropped = false;
        }
        event.dropComplete(dropped);
    }
}

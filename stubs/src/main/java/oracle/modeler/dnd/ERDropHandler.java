// Stand-in for the host IDE's ERDropHandler: the drop handler for dragged element references
// (shapes dragged from a diagram), taking those of the types it names.
package oracle.modeler.dnd;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import oracle.diagram.framework.dragdrop.event.DiagramDropTargetCommonEvent;
import oracle.diagram.framework.dragdrop.event.DiagramDropTargetDropEvent;
import oracle.diagram.framework.dragdrop.handler.CommonDropHandler;
import oracle.modeler.ref.ElementReference;

public abstract class ERDropHandler extends CommonDropHandler {
    public static final DataFlavor ELEMENT_REFERENCES_FLAVOR =
        new DataFlavor(ElementReference[].class, "Element references");

    public DataFlavor getDataFlavor() {
        return ELEMENT_REFERENCES_FLAVOR;
    }

    /** The types ("domain:Type") taken, or null to take none. */
    protected abstract Object[] getTypes(DiagramDropTargetCommonEvent event);

    protected Collection<ElementReference> getRefs(DiagramDropTargetDropEvent event) throws Exception {
        List<ElementReference> refs = new ArrayList<ElementReference>();
        Object[] types = getTypes(event);
        if (types == null)
            return refs;
        for (ElementReference ref : (ElementReference[]) event.getTransferable().getTransferData(getDataFlavor())) {
            String id = ref.getId();
            if (Arrays.asList(types).contains(id.substring(0, id.indexOf(':', id.indexOf(':') + 1))))
                refs.add(ref);
        }
        return refs;
    }
}

// Stand-in for the host IDE's TransferableContext: an IDE context (its selection) being dragged.
package oracle.ide.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import oracle.ide.Context;

/**
 * Offers a context under one flavor; getTransferData returns this object whatever flavor is asked.
 */
public class TransferableContext implements Transferable {
    public static final DataFlavor contextFlavor = new DataFlavor(TransferableContext.class, "IDE context");

    private final Context m_context;

    public TransferableContext(Context context) {
        m_context = context;
    }

    public Context getContext() {
        return m_context;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { contextFlavor };
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return contextFlavor.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) {
        return this;
    }
}

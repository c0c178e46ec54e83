// Stand-in for the host IDE's TransferPanel: a panel whose registered transfers move values between
// the store and its controls.
package oracle.modeler.preference.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import oracle.diagram.framework.preference.PreferenceStore;

public class TransferPanel extends JPanel {
    /** One preference tied to one control. */
    public interface Transfer {
        void load(PreferenceStore store);

        void save(PreferenceStore store);
    }

    private final List<Transfer> m_transfers = new ArrayList<Transfer>();

    public void registerTransfer(Transfer transfer) {
        m_transfers.add(transfer);
    }

    public void load(PreferenceStore store) {
        for (Transfer t : m_transfers)
            t.load(store);
    }

    public void save(PreferenceStore store) {
        for (Transfer t : m_transfers)
            t.save(store);
    }
}

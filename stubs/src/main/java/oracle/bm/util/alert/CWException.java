// Stand-in for the host IDE's CWException: an exception carrying alerts.
package oracle.bm.util.alert;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class CWException extends Exception {
    private final List<CWAlertData> m_alerts = new ArrayList<CWAlertData>();

    public void addAlert(CWAlertData alert) {
        m_alerts.add(alert);
    }

    /** The alerts, or the cause when there are none. */
    @Override
    public String getMessage() {
        return m_alerts.isEmpty() && getCause() != null ? getCause().toString() : m_alerts.toString();
    }

    /** Shows the message in an error box on the frame. */
    public void showAlert(Frame frame) {
        JOptionPane.showMessageDialog(frame, getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }
}

// Stand-in for the host IDE's CWException: an exception carrying alerts.
package oracle.bm.util.alert;

import java.util.ArrayList;
import java.util.List;

public class CWException extends Exception {
    private final List<CWAlertData> m_alerts = new ArrayList<CWAlertData>();

    public void addAlert(CWAlertData alert) {
        m_alerts.add(alert);
    }

    @Override
    public String getMessage() {
        return m_alerts.toString();
    }
}

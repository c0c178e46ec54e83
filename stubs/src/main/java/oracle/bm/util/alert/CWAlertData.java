// Stand-in for the host IDE's CWAlertData: one alert, a message key of a package with its parameters.
package oracle.bm.util.alert;

import java.util.Arrays;

public class CWAlertData {
    private String m_packageName;
    private String m_key;
    private String[] m_params = new String[0];

    public void setPackageName(String packageName) {
        m_packageName = packageName;
    }

    public void setKey(String key) {
        m_key = key;
    }

    public void setMsgParams(String[] params) {
        m_params = params;
    }

    @Override
    public String toString() {
        return m_packageName + ": " + m_key + (m_params.length > 0 ? " " + Arrays.toString(m_params) : "");
    }
}

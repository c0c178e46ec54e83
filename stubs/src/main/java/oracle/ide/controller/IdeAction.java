// Stand-in for the host IDE's IdeAction: a command's action, its label read lazily from a resource
// bundle by the command name.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class IdeAction extends AbstractAction {
    private final int m_cmdId;
    private final ClassLoader m_loader;
    private final String m_bundle;
    private final String m_cmdName;

    public IdeAction(int cmdId, ClassLoader loader, String bundle, String cmdName) {
        m_cmdId = cmdId;
        m_loader = loader;
        m_bundle = bundle;
        m_cmdName = cmdName;
    }

    public int getCommandId() {
        return m_cmdId;
    }

    @Override
    public Object getValue(String key) {
        if (NAME.equals(key) && super.getValue(NAME) == null)
            putValue(NAME, ResourceBundle.getBundle(m_bundle, Locale.getDefault(), m_loader)
                                         .getString(m_cmdName + ".text"));
        return super.getValue(key);
    }

    public void actionPerformed(ActionEvent e) {
    }
}

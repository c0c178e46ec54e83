// Stand-in for the host IDE's JEWTDialog: a modal dialog around a content component with OK, Cancel
// and Help buttons; runDialog answers true only when OK closed it.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class JEWTDialog extends JDialog {
    public static final int BUTTON_OK = 1;
    public static final int BUTTON_CANCEL = 2;
    public static final int BUTTON_HELP = 4;

    private final JPanel m_buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private Component m_content;
    private boolean m_ok;

    private JEWTDialog(Frame parent, Component content, int buttonMask) {
        super(parent, true);
        getContentPane().add(m_buttons, BorderLayout.SOUTH);
        setContent(content);
        if ((buttonMask & BUTTON_OK) != 0)
            addButton("OK", true);
        if ((buttonMask & BUTTON_CANCEL) != 0)
            addButton("Cancel", false);
        if ((buttonMask & BUTTON_HELP) != 0)
            m_buttons.add(new JButton("Help"));
    }

    /** A dialog on the parent with the buttons the mask names (1 OK, 2 Cancel, 4 Help). */
    public static JEWTDialog createDialog(Frame parent, Component content, int buttonMask) {
        return new JEWTDialog(parent, content, buttonMask);
    }

    private void addButton(String text, final boolean ok) {
        JButton button = new JButton(text);
        button.addActionListener(e -> {
            m_ok = ok;
            setVisible(false);
        });
        m_buttons.add(button);
    }

    public void setContent(Component content) {
        if (m_content != null)
            getContentPane().remove(m_content);
        m_content = content;
        if (content != null)
            getContentPane().add(content, BorderLayout.CENTER);
    }

    /** Shows the dialog until a button or the window closes it; true when that was OK. */
    public boolean runDialog() {
        m_ok = false;
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
        return m_ok;
    }
}

// Stand-in for the host IDE's WaitCursor: shows the busy cursor on a window after a delay, until hidden.
package oracle.ide.controls;

import java.awt.Cursor;
import java.awt.Window;

import javax.swing.Timer;

public class WaitCursor {
    private final Window m_window;
    private Timer m_timer;

    public WaitCursor(Window window) {
        m_window = window;
    }

    public void show(int delayMillis) {
        hide();
        m_timer = new Timer(delayMillis, e -> m_window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
        m_timer.setRepeats(false);
        m_timer.start();
    }

    public void hide() {
        if (m_timer != null)
            m_timer.stop();
        m_timer = null;
        m_window.setCursor(Cursor.getDefaultCursor());
    }
}

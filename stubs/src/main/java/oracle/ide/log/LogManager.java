// Stand-in for the host IDE's LogManager: the log window's pages, here the message page.
package oracle.ide.log;

public class LogManager {
    private static final LogManager s_logManager = new LogManager();

    private final LogPage m_msgPage = new LogPage();

    public static LogManager getLogManager() {
        return s_logManager;
    }

    public LogPage getMsgPage() {
        return m_msgPage;
    }
}

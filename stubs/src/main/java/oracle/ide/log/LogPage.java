// Stand-in for the host IDE's LogPage: a page of the log window holding the text logged to it.
package oracle.ide.log;

public class LogPage {
    private final StringBuilder m_text = new StringBuilder();

    public void log(String message) {
        m_text.append(message);
    }

    public String getText() {
        return m_text.toString();
    }
}

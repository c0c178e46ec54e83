// Stand-in for the host IDE's TextBuffer: the text of a document being edited.
package oracle.javatools.buffer;

import java.io.IOException;
import java.io.Reader;

public class TextBuffer {
    private String m_text = "";

    /** Replaces the text with what the reader gives. */
    public void read(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        for (int n; (n = reader.read(buf)) > 0;)
            sb.append(buf, 0, n);
        m_text = sb.toString();
    }

    public String getText() {
        return m_text;
    }

    public void setText(String text) {
        m_text = text;
    }
}

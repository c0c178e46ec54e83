// Stand-in for the host IDE's XMLSourceNode: a node whose document is XML text, held in a text buffer
// read from its file on first use and written back by save().
package oracle.bali.xml.addin;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;

public class XMLSourceNode extends Node {
    private TextBuffer m_buffer;

    public XMLSourceNode(URL url) {
        super(url);
    }

    public synchronized TextBuffer acquireTextBuffer() throws IOException {
        if (m_buffer == null) {
            m_buffer = new TextBuffer();
            if (URLFileSystem.exists(getURL()))
                m_buffer.read(new StringReader(Files.readString(file().toPath(), StandardCharsets.UTF_8)));
        }
        return m_buffer;
    }

    public void releaseTextBuffer() {
    }

    /** Writes the buffer to the file (making its folders) when the node is dirty. */
    @Override
    public synchronized void save() throws IOException {
        if (isDirty() && m_buffer != null) {
            File f = file();
            f.getParentFile().mkdirs();
            Files.writeString(f.toPath(), m_buffer.getText(), StandardCharsets.UTF_8);
        }
        super.save();
    }

    private File file() {
        return new File(URLFileSystem.toPath(getURL()));
    }
}

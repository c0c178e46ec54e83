// Stand-in for the host IDE's Node: a document of the IDE known by its URL, with its dirty flag and
// its listeners.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.net.URLFileSystem;

public class Node {
    private URL m_url;
    private boolean m_dirty;
    private final List<NodeListener> m_listeners = new ArrayList<NodeListener>();

    public Node(URL url) {
        m_url = url;
    }

    public URL getURL() {
        return m_url;
    }

    /** Moves the node to the URL, in the node cache too. */
    public void setURL(URL url) {
        URL old = m_url;
        m_url = url;
        NodeFactory.recache(this, old);
    }

    public void markDirty(boolean dirty) {
        m_dirty = dirty;
    }

    public boolean isDirty() {
        return m_dirty;
    }

    /** A plain node has nothing of its own to write. */
    public void save() throws IOException {
        m_dirty = false;
    }

    /** The host deletes the node: its file goes, its listeners hear of it, it leaves the cache. */
    public void delete() {
        URLFileSystem.delete(m_url);
        for (NodeListener l : getNodeListeners())
            l.nodeDeleted(new NodeEvent(this));
        NodeFactory.uncache(m_url);
    }

    public void addNodeListener(NodeListener listener) {
        m_listeners.add(listener);
    }

    public void removeNodeListener(NodeListener listener) {
        m_listeners.remove(listener);
    }

    protected List<NodeListener> getNodeListeners() {
        return new ArrayList<NodeListener>(m_listeners);
    }
}

// Stand-in for the host IDE's NodeFactory: the cache of nodes by URL, keyed by the file's decoded
// path (an escaped and a plain URL of a file find one node); XHTML use case pages get a UmlNode,
// other files a plain Node.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bm.ucmodel.html.dom.UmlNode;
import oracle.ide.net.URLFileSystem;

public final class NodeFactory {
    private static final Map<String, Node> s_nodes = new HashMap<String, Node>();

    private NodeFactory() {
    }

    /** The cached node of the URL, or null. */
    public static synchronized Node find(URL url) {
        return s_nodes.get(URLFileSystem.toPath(url));
    }

    public static synchronized Node findOrCreate(URL url) {
        Node node = find(url);
        if (node == null) {
            String suffix = URLFileSystem.getSuffix(url);
            boolean page = ".xhtml_usc".equals(suffix) || ".xhtml_act".equals(suffix) ||
                ".xhtml_sub".equals(suffix);
            node = page ? new UmlNode(url) : new Node(url);
            s_nodes.put(URLFileSystem.toPath(url), node);
        }
        return node;
    }

    static synchronized void recache(Node node, URL oldURL) {
        if (s_nodes.get(URLFileSystem.toPath(oldURL)) == node) {
            s_nodes.remove(URLFileSystem.toPath(oldURL));
            s_nodes.put(URLFileSystem.toPath(node.getURL()), node);
        }
    }

    public static synchronized Node uncache(URL url) {
        return s_nodes.remove(URLFileSystem.toPath(url));
    }

    /** Drops the node; when told to close it, its listeners hear that it will close. */
    public static Node uncache(URL url, boolean close) {
        Node node = uncache(url);
        if (node != null && close)
            for (NodeListener l : node.getNodeListeners())
                l.nodeWillClose(new NodeEvent(node));
        return node;
    }
}

// Stand-in for the host IDE's NodeListener: told when a node is about to close or is deleted.
package oracle.ide.model;

public abstract class NodeListener {
    public void nodeWillClose(NodeEvent e) {
    }

    public void nodeDeleted(NodeEvent e) {
    }
}

// Stand-in for the host IDE's Context: what a command or lookup acts on (the project and the node).
package oracle.ide;

import oracle.ide.model.Node;

public class Context {
    private Node m_node;

    public void setNode(Node node) {
        m_node = node;
    }

    public Node getNode() {
        return m_node;
    }
}

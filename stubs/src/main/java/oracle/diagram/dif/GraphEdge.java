// Stand-in for the host IDE's GraphEdge: an edge of a new-format diagram; its anchors are its
// source end first, then its target end.
package oracle.diagram.dif;

import java.util.ArrayList;
import java.util.List;

public class GraphEdge extends GraphElement {
    private final List<GraphConnector> _anchors = new ArrayList<GraphConnector>();

    public void addAnchor(GraphConnector anchor) {
        _anchors.add(anchor);
    }

    public GraphConnector[] anchors() {
        return _anchors.toArray(new GraphConnector[0]);
    }
}

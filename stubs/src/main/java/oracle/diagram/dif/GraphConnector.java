// Stand-in for the host IDE's GraphConnector: where an edge is anchored, on the graph element of
// one of its ends.
package oracle.diagram.dif;

public class GraphConnector {
    private final GraphElement _graphElement;

    public GraphConnector(GraphElement graphElement) {
        _graphElement = graphElement;
    }

    public GraphElement getGraphElement() {
        return _graphElement;
    }
}

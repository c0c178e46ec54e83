// Stand-in for the host IDE's Diagram: a new-format diagram, the node that contains all others; its
// simple semantic model bridge names the diagram type.
package oracle.diagram.dif;

public class Diagram extends GraphNode {
}

// Stand-in for the host IDE's GraphNode: a node of a new-format diagram, with its size and its
// position in its container.
package oracle.diagram.dif;

import java.awt.Dimension;
import java.awt.Point;

public class GraphNode extends GraphElement {
    private Dimension _size;
    private Point _position;

    public Dimension getSize() {
        return _size;
    }

    public void setSize(Dimension size) {
        _size = size;
    }

    public Point getPosition() {
        return _position;
    }

    public void setPosition(Point position) {
        _position = position;
    }
}

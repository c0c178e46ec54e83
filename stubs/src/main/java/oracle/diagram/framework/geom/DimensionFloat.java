// Stand-in for the host IDE's DimensionFloat: a width and height in floats.
package oracle.diagram.framework.geom;

public class DimensionFloat {
    public float width;
    public float height;
}

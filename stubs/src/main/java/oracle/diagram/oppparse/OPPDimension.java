// Stand-in for the host IDE's OPPDimension: a width and a height in an old diagram.
package oracle.diagram.oppparse;

public class OPPDimension {
    private final int _width;
    private final int _height;

    public OPPDimension(int width, int height) {
        _width = width;
        _height = height;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }
}

// Stand-in for the host IDE's IlvRect: a rectangle in manager coordinates.
package ilog.views;

public class IlvRect {
    public float x;
    public float y;
    public float width;
    public float height;

    public IlvRect() {
    }

    public IlvRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}

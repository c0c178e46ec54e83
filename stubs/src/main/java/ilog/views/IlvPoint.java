// Stand-in for the host IDE's IlvPoint: a point in view or manager coordinates.
package ilog.views;

public class IlvPoint {
    public float x;
    public float y;

    public IlvPoint() {
    }

    public IlvPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

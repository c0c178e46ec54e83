// Stand-in for the host IDE's OPPInsets: the insets of an old diagram's node in one state.
package oracle.diagram.oppparse;

public class OPPInsets {
    private final int _top;
    private final int _left;
    private final int _bottom;
    private final int _right;

    public OPPInsets(int top, int left, int bottom, int right) {
        _top = top;
        _left = left;
        _bottom = bottom;
        _right = right;
    }

    public int getTop() {
        return _top;
    }

    public int getLeft() {
        return _left;
    }

    public int getBottom() {
        return _bottom;
    }

    public int getRight() {
        return _right;
    }
}

// Stand-in for the host IDE's OPPShapeStateData: an old diagram node's size and insets in one state.
package oracle.diagram.oppparse;

public class OPPShapeStateData {
    private final OPPDimension _shapeSize;
    private final OPPInsets _insets;

    public OPPShapeStateData(OPPDimension shapeSize, OPPInsets insets) {
        _shapeSize = shapeSize;
        _insets = insets;
    }

    public OPPDimension getShapeSize() {
        return _shapeSize;
    }

    public OPPInsets getInsets() {
        return _insets;
    }
}

// Stand-in for the host IDE's OPPTopLevelShape: a shape of an old diagram, with its primary element
// reference.
package oracle.diagram.oppparse;

public class OPPTopLevelShape {
    private final OPPElementReference _primaryElementReference;

    public OPPTopLevelShape(OPPElementReference primaryElementReference) {
        _primaryElementReference = primaryElementReference;
    }

    public OPPElementReference getPrimaryElementReference() {
        return _primaryElementReference;
    }
}

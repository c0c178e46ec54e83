// Stand-in for the host IDE's OPPDiagramEdge: a link of an old diagram, from its source shape to its
// target shape.
package oracle.diagram.oppparse;

public class OPPDiagramEdge extends OPPTopLevelShape {
    private final OPPTopLevelShape _source;
    private final OPPTopLevelShape _target;

    public OPPDiagramEdge(OPPElementReference primaryElementReference, OPPTopLevelShape source,
                          OPPTopLevelShape target) {
        super(primaryElementReference);
        _source = source;
        _target = target;
    }

    public OPPTopLevelShape getSource() {
        return _source;
    }

    public OPPTopLevelShape getTarget() {
        return _target;
    }
}

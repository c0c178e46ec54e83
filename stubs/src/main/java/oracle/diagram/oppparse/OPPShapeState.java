// Stand-in for the host IDE's OPPShapeState: the states an old diagram's node can be shown in.
package oracle.diagram.oppparse;

public enum OPPShapeState {
    EXPANDED,
    ICONIC,
    SYMBOLIC
}

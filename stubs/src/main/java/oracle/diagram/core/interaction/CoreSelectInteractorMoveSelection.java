// Stand-in for the host IDE's CoreSelectInteractorMoveSelection: the kinds of a move of selected
// shapes.
package oracle.diagram.core.interaction;

public class CoreSelectInteractorMoveSelection {
    public enum MoveType {
        MOVE,
        LINK,
        SIMPLE_MOVE,
        INVALID
    }
}

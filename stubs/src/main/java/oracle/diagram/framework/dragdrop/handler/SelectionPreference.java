// Stand-in for the host IDE's SelectionPreference: what is selected after a drop.
package oracle.diagram.framework.dragdrop.handler;

public enum SelectionPreference {
    DIAGRAM
}

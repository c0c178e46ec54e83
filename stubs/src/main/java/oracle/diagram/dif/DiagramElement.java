// Stand-in for the host IDE's DiagramElement: any element of a new-format diagram.
package oracle.diagram.dif;

public abstract class DiagramElement {
}

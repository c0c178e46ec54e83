// Stand-in for the host IDE's Presentation: how a shape is shown.
package oracle.modeler.dif;

public enum Presentation {
    EXPANDED
}

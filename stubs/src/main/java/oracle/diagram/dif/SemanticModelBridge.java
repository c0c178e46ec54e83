// Stand-in for the host IDE's SemanticModelBridge: what a diagram element shows.
package oracle.diagram.dif;

public abstract class SemanticModelBridge {
}

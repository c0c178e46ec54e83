// Stand-in for the host IDE's ExtensionCombiner: combines diagram extensions of one kind.
package oracle.modeler.config;

public interface ExtensionCombiner<T> {
}

// Stand-in for the host IDE's SemanticDeleteHandler: deletes the model elements of deleted shapes.
package oracle.modeler.controller.delete;

public interface SemanticDeleteHandler {
}

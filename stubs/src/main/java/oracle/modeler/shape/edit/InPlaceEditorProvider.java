// Stand-in for the host IDE's InPlaceEditorProvider: edits a shape's label in place.
package oracle.modeler.shape.edit;

public interface InPlaceEditorProvider {
}

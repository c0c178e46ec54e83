// Stand-in for the host IDE's InPlaceEditorProviderMap: the in-place editors of a shape, by the
// name of the child graphic each edits.
package oracle.modeler.shape.edit;

public class InPlaceEditorProviderMap implements InPlaceEditorProvider {
    public void registerProvider(Object key, String graphicName, InPlaceEditorProvider provider) {
    }
}

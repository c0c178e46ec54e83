// Stand-in for the host IDE's FacilityObjectInPlaceEditorProvider: edits a model element's label
// through a signature helper.
package oracle.modeler.mof.edit.interactor;

import oracle.modeler.shape.edit.InPlaceEditorProvider;

public class FacilityObjectInPlaceEditorProvider implements InPlaceEditorProvider {
    public FacilityObjectInPlaceEditorProvider(TextSignatureHelper helper) {
    }
}

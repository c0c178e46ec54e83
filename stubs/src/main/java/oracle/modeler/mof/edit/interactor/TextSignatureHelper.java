// Stand-in for the host IDE's TextSignatureHelper: a label edited as the text of one property.
package oracle.modeler.mof.edit.interactor;

import oracle.mof.cmof.PropertyConstant;

public class TextSignatureHelper {
    public TextSignatureHelper(PropertyConstant property) {
    }
}

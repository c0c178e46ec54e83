// Stand-in for the host IDE's HierarchySignatureHelper: a label edited as a path through a
// containment hierarchy (the owner property and the owned elements property).
package oracle.uml.v2.modeler.edit;

import oracle.modeler.mof.edit.interactor.TextSignatureHelper;
import oracle.mof.cmof.PropertyConstant;

public class HierarchySignatureHelper extends TextSignatureHelper {
    public HierarchySignatureHelper(PropertyConstant parent, PropertyConstant children) {
        super(parent);
    }
}

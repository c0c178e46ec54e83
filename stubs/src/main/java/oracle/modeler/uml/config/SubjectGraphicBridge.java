// Stand-in for the host IDE's SubjectGraphicBridge: makes the subject shape.
package oracle.modeler.uml.config;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.dif.NodeGraphicBridge;

public class SubjectGraphicBridge extends NodeGraphicBridge {
    public SubjectGraphicBridge(ModelerConfig config) {
        super(config);
    }
}

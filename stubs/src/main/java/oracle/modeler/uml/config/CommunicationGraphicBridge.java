// Stand-in for the host IDE's CommunicationGraphicBridge: makes the communication link shape.
package oracle.modeler.uml.config;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.dif.EdgeGraphicBridge;

public class CommunicationGraphicBridge extends EdgeGraphicBridge {
    public CommunicationGraphicBridge(ModelerConfig config) {
        super(config);
    }
}

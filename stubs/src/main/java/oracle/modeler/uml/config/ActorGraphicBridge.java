// Stand-in for the host IDE's ActorGraphicBridge: makes the actor shape.
package oracle.modeler.uml.config;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.dif.NodeGraphicBridge;

public class ActorGraphicBridge extends NodeGraphicBridge {
    public ActorGraphicBridge(ModelerConfig config) {
        super(config);
    }
}

// Stand-in for the host IDE's ExtendGraphicBridge: makes the extend link shape.
package oracle.modeler.uml.config;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.dif.EdgeGraphicBridge;

public class ExtendGraphicBridge extends EdgeGraphicBridge {
    public ExtendGraphicBridge(ModelerConfig config) {
        super(config);
    }
}

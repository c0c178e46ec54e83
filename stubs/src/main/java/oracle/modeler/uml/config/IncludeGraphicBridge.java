// Stand-in for the host IDE's IncludeGraphicBridge: makes the include link shape.
package oracle.modeler.uml.config;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.dif.EdgeGraphicBridge;

public class IncludeGraphicBridge extends EdgeGraphicBridge {
    public IncludeGraphicBridge(ModelerConfig config) {
        super(config);
    }
}

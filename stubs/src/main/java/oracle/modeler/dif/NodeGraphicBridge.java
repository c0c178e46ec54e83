// Stand-in for the host IDE's NodeGraphicBridge: makes the shape of a node config, a bag with the
// labels "name", "stereotype" and "package".
package oracle.modeler.dif;

import ilog.views.IlvGraphic;
import ilog.views.graphic.IlvText;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.shape.graphic.MultiplexGraphic;

public class NodeGraphicBridge {
    private final ModelerConfig m_config;

    public NodeGraphicBridge(ModelerConfig config) {
        m_config = config;
    }

    public IlvGraphic createGraphic() {
        MultiplexGraphic graphic = new MultiplexGraphic();
        for (String name : new String[] { "name", "stereotype", "package" }) {
            IlvText label = new IlvText();
            graphic.addObject(label, false);
            graphic.setObjectName(label, name);
        }
        ModelerConfig.setConfig(graphic, m_config);
        return graphic;
    }
}

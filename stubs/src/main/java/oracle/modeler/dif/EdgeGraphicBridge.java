// Stand-in for the host IDE's EdgeGraphicBridge: makes the link shape of an edge config.
package oracle.modeler.dif;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.shape.graphic.LabelledLinkImage;

public class EdgeGraphicBridge {
    private final ModelerConfig m_config;

    public EdgeGraphicBridge(ModelerConfig config) {
        m_config = config;
    }

    public IlvLinkImage createGraphic(IlvGraphic from, IlvGraphic to) {
        LabelledLinkImage link = new LabelledLinkImage(from, to);
        ModelerConfig.setConfig(link, m_config);
        return link;
    }
}

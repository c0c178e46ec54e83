// Stand-in for the host IDE's GraphicPin: one end of a link, where it meets a graphic.
package oracle.diagram.framework.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;

public class GraphicPin {
    private final IlvLinkImage m_link;
    private final boolean m_origin;

    GraphicPin(IlvLinkImage link, boolean origin) {
        m_link = link;
        m_origin = origin;
    }

    /** The pin at the link's origin (true) or destination (false) end. */
    public static GraphicPin findPin(IlvLinkImage link, boolean origin) {
        return new GraphicPin(link, origin);
    }

    public IlvGraphic getGraphic() {
        return m_origin ? m_link.getFrom() : m_link.getTo();
    }

    public IlvLinkImage getLink() {
        return m_link;
    }
}

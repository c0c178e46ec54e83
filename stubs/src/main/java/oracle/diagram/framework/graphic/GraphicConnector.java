// Stand-in for the host IDE's GraphicConnector: the pins of the links that start at a graphic.
package oracle.diagram.framework.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GraphicConnector {
    private final IlvGraphic m_graphic;

    GraphicConnector(IlvGraphic graphic) {
        m_graphic = graphic;
    }

    public static GraphicConnector findConnector(IlvGraphic graphic) {
        return new GraphicConnector(graphic);
    }

    /** The origin pins of the links, anywhere on the graphic's diagram, that start here. */
    public Collection<GraphicPin> getPins() {
        IlvGraphic top = m_graphic;
        while (top.getGraphicBag() instanceof IlvGraphic)
            top = (IlvGraphic) top.getGraphicBag();
        List<GraphicPin> pins = new ArrayList<GraphicPin>();
        collect(top, pins);
        return pins;
    }

    private void collect(IlvGraphic graphic, List<GraphicPin> pins) {
        if (graphic instanceof IlvLinkImage && ((IlvLinkImage) graphic).getFrom() == m_graphic)
            pins.add(new GraphicPin((IlvLinkImage) graphic, true));
        if (graphic instanceof IlvManager) {
            for (IlvGraphicEnumeration e = ((IlvManager) graphic).getObjects(); e.hasMoreElements(); )
                collect(e.nextElement(), pins);
        }
    }
}

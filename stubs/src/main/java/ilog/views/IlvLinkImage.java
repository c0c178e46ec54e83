// Stand-in for the host IDE's IlvLinkImage: a link between two graphics.
package ilog.views;

public class IlvLinkImage extends IlvGraphic {
    private final IlvGraphic m_from;
    private final IlvGraphic m_to;

    public IlvLinkImage(IlvGraphic from, IlvGraphic to) {
        m_from = from;
        m_to = to;
    }

    public IlvGraphic getFrom() {
        return m_from;
    }

    public IlvGraphic getTo() {
        return m_to;
    }
}

// Stand-in for the host IDE's XmlModelEvent: a change of an XmlModel, with flags telling its kind.
package oracle.bali.xml.model;

import java.util.EventObject;

public class XmlModelEvent extends EventObject {
    private final int m_changeFlags;

    public XmlModelEvent(XmlModel model, int changeFlags) {
        super(model);
        m_changeFlags = changeFlags;
    }

    public XmlModel getModel() {
        return (XmlModel) getSource();
    }

    public int getChangeFlags() {
        return m_changeFlags;
    }
}

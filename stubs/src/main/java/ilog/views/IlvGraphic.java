// Stand-in for the host IDE's IlvGraphic: a graphic on a diagram, held by a graphic bag, with a
// bounding box, a visibility flag and named properties the host hangs on it.
package ilog.views;

import java.util.HashMap;
import java.util.Map;

public class IlvGraphic {
    private IlvGraphicBag m_bag;
    private boolean m_visible = true;
    private final IlvRect m_box = new IlvRect();
    private final Map<String, Object> m_properties = new HashMap<String, Object>();

    public IlvGraphicBag getGraphicBag() {
        return m_bag;
    }

    void setGraphicBag(IlvGraphicBag bag) {
        m_bag = bag;
    }

    public void setVisible(boolean visible) {
        m_visible = visible;
    }

    public IlvRect boundingBox() {
        return new IlvRect(m_box.x, m_box.y, m_box.width, m_box.height);
    }

    public void moveResize(IlvRect rect) {
        m_box.x = rect.x;
        m_box.y = rect.y;
        m_box.width = rect.width;
        m_box.height = rect.height;
    }

    public Object getProperty(String key) {
        return m_properties.get(key);
    }

    public void setProperty(String key, Object value) {
        m_properties.put(key, value);
    }
}

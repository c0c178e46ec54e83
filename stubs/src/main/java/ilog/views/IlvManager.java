// Stand-in for the host IDE's IlvManager: a graphic that holds graphics, some of them named. A
// diagram's top manager and every container shape are managers.
package ilog.views;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IlvManager extends IlvGraphic implements IlvGraphicBag {
    private final List<IlvGraphic> m_objects = new ArrayList<IlvGraphic>();
    private final Map<String, IlvGraphic> m_named = new HashMap<String, IlvGraphic>();

    public void addObject(IlvGraphic obj, boolean redraw) {
        m_objects.add(obj);
        obj.setGraphicBag(this);
    }

    public void removeObject(IlvGraphic obj, boolean redraw) {
        m_objects.remove(obj);
        m_named.values().remove(obj);
        obj.setGraphicBag(null);
    }

    public void setObjectName(IlvGraphic obj, String name) {
        m_named.put(name, obj);
    }

    public IlvGraphic getObject(String name) {
        return m_named.get(name);
    }

    public IlvGraphicEnumeration getObjects() {
        final Iterator<IlvGraphic> it = new ArrayList<IlvGraphic>(m_objects).iterator();
        return new IlvGraphicEnumeration() {
            public boolean hasMoreElements() {
                return it.hasNext();
            }

            public IlvGraphic nextElement() {
                return it.next();
            }
        };
    }

    public void setVisible(IlvGraphic obj, boolean visible, boolean redraw) {
        obj.setVisible(visible);
    }

    /** The stand-in has no collapsed presentation of a manager. */
    public boolean isCollapsed() {
        return false;
    }
}

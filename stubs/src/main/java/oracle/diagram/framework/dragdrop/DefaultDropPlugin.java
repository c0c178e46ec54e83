// Stand-in for the host IDE's DefaultDropPlugin: drop handlers by weight; the heaviest one for a
// flavor takes the drop.
package oracle.diagram.framework.dragdrop;

import java.awt.datatransfer.DataFlavor;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.diagram.framework.dragdrop.handler.CommonDropHandler;

public class DefaultDropPlugin implements DiagramDropPlugin {
    private final Map<CommonDropHandler, Float> m_handlers = new LinkedHashMap<CommonDropHandler, Float>();

    public void registerDropHandler(CommonDropHandler handler, float weight) {
        m_handlers.put(handler, weight);
    }

    public CommonDropHandler getDropHandler(DataFlavor flavor) {
        CommonDropHandler best = null;
        for (Map.Entry<CommonDropHandler, Float> e : m_handlers.entrySet()) {
            if (flavor.equals(e.getKey().getDataFlavor()) &&
                (best == null || e.getValue() > m_handlers.get(best)))
                best = e.getKey();
        }
        return best;
    }
}

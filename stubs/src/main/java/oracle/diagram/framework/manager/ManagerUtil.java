// Stand-in for the host IDE's ManagerUtil: the manager a graphic sits in.
package oracle.diagram.framework.manager;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;

public final class ManagerUtil {
    private ManagerUtil() {
    }

    public static IlvManager getManager(IlvGraphic graphic) {
        return graphic.getGraphicBag() instanceof IlvManager ? (IlvManager) graphic.getGraphicBag() : null;
    }
}

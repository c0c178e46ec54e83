// Stand-in for the host IDE's CoordUtil: coordinates between views, managers and moved graphics.
// The stand-in's views are not zoomed or scrolled: view and manager coordinates are the same.
package oracle.modeler.util;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;

public final class CoordUtil {
    private CoordUtil() {
    }

    public static IlvPoint viewToManager(IlvPoint point, IlvGraphic graphic) {
        return new IlvPoint(point.x, point.y);
    }

    /** Where the graphic lands when the move from srcPoint to dropPoint is applied to it. */
    public static IlvPoint calcOffset(IlvGraphic graphic, IlvPoint srcPoint, IlvPoint dropPoint, IlvGraphic hitObject) {
        IlvRect box = graphic.boundingBox();
        return new IlvPoint(box.x + dropPoint.x - srcPoint.x, box.y + dropPoint.y - srcPoint.y);
    }
}

// Stand-in for the host IDE's DIFUtil: sizes and points of an old diagram as the new diagram's.
package oracle.modeler.bmmigrate.dif.util;

import java.awt.Dimension;
import java.awt.Point;

import oracle.diagram.oppparse.OPPDimension;

public final class DIFUtil {
    private DIFUtil() {
    }

    public static Dimension toDIFDimension(OPPDimension dimension) {
        return toDIFDimension(dimension.getWidth(), dimension.getHeight());
    }

    public static Dimension toDIFDimension(int width, int height) {
        return new Dimension(width, height);
    }

    public static Point toDIFPoint(int x, int y) {
        return new Point(x, y);
    }
}

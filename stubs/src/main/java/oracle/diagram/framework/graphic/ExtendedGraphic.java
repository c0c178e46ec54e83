// Stand-in for the host IDE's ExtendedGraphic: a graphic that knows its preferred size.
package oracle.diagram.framework.graphic;

import oracle.diagram.framework.geom.DimensionFloat;

public interface ExtendedGraphic {
    /** Fills the given dimension with the preferred size and returns it. */
    DimensionFloat getPreferedSize(DimensionFloat dim);
}

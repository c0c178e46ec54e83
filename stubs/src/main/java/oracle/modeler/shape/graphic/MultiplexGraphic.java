// Stand-in for the host IDE's MultiplexGraphic: a node shape, a bag of named child graphics (its
// labels, compartments and inner shapes) shown in a presentation; new shapes are expanded.
package oracle.modeler.shape.graphic;

import ilog.views.IlvGrapher;
import ilog.views.IlvRect;

import oracle.diagram.framework.geom.DimensionFloat;
import oracle.diagram.framework.graphic.ExtendedGraphic;
import oracle.modeler.dif.Presentation;

public class MultiplexGraphic extends IlvGrapher implements ExtendedGraphic {
    private final Presentation m_presentation = Presentation.EXPANDED;

    public Presentation getPresentation() {
        return m_presentation;
    }

    /** The stand-in lays nothing out: the preferred size is the present size. */
    public DimensionFloat getPreferedSize(DimensionFloat dim) {
        IlvRect box = boundingBox();
        dim.width = box.width;
        dim.height = box.height;
        return dim;
    }
}

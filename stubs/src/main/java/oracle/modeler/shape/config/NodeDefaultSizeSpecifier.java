// Stand-in for the host IDE's NodeDefaultSizeSpecifier: the sizes a new shape gets.
package oracle.modeler.shape.config;

import ilog.views.IlvGraphic;

import java.awt.Dimension;

import oracle.diagram.framework.geom.DimensionFloat;

public interface NodeDefaultSizeSpecifier {
    Dimension getPreferredSize();

    DimensionFloat getPreferredSize(IlvGraphic graphic);
}

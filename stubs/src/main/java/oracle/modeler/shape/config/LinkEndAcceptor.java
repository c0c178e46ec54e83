// Stand-in for the host IDE's LinkEndAcceptor: decides whether a link may start at, and end on, a
// graphic; the host asks it before it draws a link.
package oracle.modeler.shape.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

public interface LinkEndAcceptor {
    boolean acceptOrigin(IlvPoint point, IlvGraphic source);

    boolean acceptDestination(IlvPoint point, IlvGraphic source, IlvGraphic destination);
}

// Stand-in for the host IDE's AutoLayoutProvider: lays out graphics added to a container.
package oracle.modeler.controller;

import ilog.views.IlvGrapher;
import ilog.views.IlvPoint;

public interface AutoLayoutProvider {
    interface ContainerGraphicAdder {
        void addAndLayout(Runnable adder);
    }

    ContainerGraphicAdder getContainerGraphicAdder(IlvGrapher container, IlvPoint point);
}

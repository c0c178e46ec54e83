// Stand-in for the host IDE's ContainerDropAcceptor: what a container shape does with shapes moved
// onto it.
package oracle.modeler.interactor;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvPoint;

import oracle.diagram.core.interaction.CoreSelectInteractorMoveSelection.MoveType;

public interface ContainerDropAcceptor {
    MoveType validTarget(IlvGraphic hitObject, IlvGraphic hitSubObject, MoveType moveType,
                         IlvGraphicEnumeration movingObjects, IlvGraphicEnumeration movingSubObjects);

    void moveComplete(IlvPoint srcPoint, IlvPoint dropPoint, IlvGraphic hitObject, IlvGraphic hitSubObject,
                      MoveType moveType, IlvGraphicEnumeration movingObjects,
                      IlvGraphicEnumeration movingSubObjects);
}

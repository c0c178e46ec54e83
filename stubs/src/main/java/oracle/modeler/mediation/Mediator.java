// Stand-in for the host IDE's Mediator: keeps a shape in step with its model element.
package oracle.modeler.mediation;

import ilog.views.IlvGraphic;

import oracle.modeler.config.ModelerContext;

public interface Mediator {
    void attachModel(ModelerContext context, IlvGraphic parentGraphic, IlvGraphic graphic);

    void updateGraphic(ModelerContext context, MediationEvent event, IlvGraphic graphic);
}

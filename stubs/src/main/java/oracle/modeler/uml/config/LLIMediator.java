// Stand-in for the host IDE's LLIMediator: the mediator of a labelled link. An update sets the
// link's "name" and "stereotype" labels from getName and getStereotype.
package oracle.modeler.uml.config;

import ilog.views.IlvGraphic;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.ref.ElementReferenceManager;

public class LLIMediator implements Mediator {
    private final ModelerConfig m_config;

    public LLIMediator(ModelerConfig config) {
        m_config = config;
    }

    public ModelerConfig getConfig() {
        return m_config;
    }

    public void attachModel(ModelerContext context, IlvGraphic parentGraphic, IlvGraphic graphic) {
    }

    public void updateGraphic(ModelerContext context, MediationEvent event, IlvGraphic graphic) {
        Object element = ElementReferenceManager.getElementReference(graphic).get(context.getIdeContext());
        MGMediator.setLabel(graphic, "name", getName(context, element));
        MGMediator.setLabel(graphic, "stereotype", getStereotype(context, element));
    }

    protected String getName(ModelerContext context, Object element) {
        return null;
    }

    protected String getStereotype(ModelerContext context, Object element) {
        return null;
    }
}

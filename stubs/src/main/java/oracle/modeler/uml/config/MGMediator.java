// Stand-in for the host IDE's MGMediator: the mediator of a node shape. An update sets the shape's
// "name", "stereotype" and "package" labels from getName, getStereotype and getPackage; the shape
// of a deleted element gets none.
package oracle.modeler.uml.config;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvPoint;
import ilog.views.graphic.IlvText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.ide.feedback.FeedbackManager;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceManager;

public class MGMediator implements Mediator {
    private final ModelerConfig m_config;

    public MGMediator(ModelerConfig config) {
        m_config = config;
    }

    public ModelerConfig getConfig() {
        return m_config;
    }

    public void attachModel(ModelerContext context, IlvGraphic parentGraphic, IlvGraphic graphic) {
    }

    public void updateGraphic(ModelerContext context, MediationEvent event, IlvGraphic graphic) {
        Object element = ElementReferenceManager.getElementReference(graphic).get(context.getIdeContext());
        if (element == null)
            return; // deleted: its shape leaves the diagram
        try {
            updateGraphic(context, event, graphic, element);
        } catch (Exception e) {
            FeedbackManager.reportException(e);
        }
    }

    protected void updateGraphic(ModelerContext context, MediationEvent event, IlvGraphic graphic,
                                 Object element) throws Exception {
        setLabel(graphic, "name", getName(context, element));
        setLabel(graphic, "stereotype", getStereotype(context, element));
        setLabel(graphic, "package", getPackage(context, element));
    }

    static void setLabel(IlvGraphic graphic, String name, String text) {
        IlvGraphic label = ((IlvGraphicBag) graphic).getObject(name);
        if (label instanceof IlvText)
            ((IlvText) label).setLabel(text);
    }

    protected String getName(ModelerContext context, Object element) {
        return null;
    }

    protected String getPackage(ModelerContext context, Object element) {
        return null;
    }

    protected String getStereotype(ModelerContext context, Object element) {
        return null;
    }

    /**
     * Makes the shapes inside a container show the given elements: a shape whose element is not
     * among them is removed, an element without a shape gets one.
     */
    protected void verifyInternalShapeList(ModelerContext context, IlvGrapher container, ElementReference[] refs) {
        Set<String> shown = new HashSet<String>();
        for (IlvGraphicEnumeration e = container.getObjects(); e.hasMoreElements(); ) {
            IlvGraphic inner = e.nextElement();
            ElementReference ref = ElementReferenceManager.getElementReference(inner);
            if (ref == null)
                continue;
            if (contains(refs, ref.getId()))
                shown.add(ref.getId());
            else
                container.removeObject(inner, true);
        }
        List<ElementReference> missing = new ArrayList<ElementReference>();
        for (ElementReference ref : refs) {
            if (!shown.contains(ref.getId()))
                missing.add(ref);
        }
        context.getExtension(ModelerGraphicBridge.class)
            .addNodes(container, new IlvPoint(), missing.toArray(new ElementReference[missing.size()]));
    }

    private static boolean contains(ElementReference[] refs, String id) {
        for (ElementReference ref : refs) {
            if (ref.getId().equals(id))
                return true;
        }
        return false;
    }
}

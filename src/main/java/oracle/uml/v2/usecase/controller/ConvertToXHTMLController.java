/*
 * Runs the convert-to-XHTML command, the reverse of ConvertToFacilityController. On use case
 * diagrams it builds a facility source model and an HTML destination model over the diagram's
 * context, passes them to a TransformManager and opens a TransformDialog. Availability is decided
 * by the diagram config's id, and canHandle accepts every context.
 */
package oracle.uml.v2.usecase.controller;

import java.util.Collection;

import oracle.ide.Context;
import oracle.modeler.config.ConfigManager;
import oracle.modeler.config.GraphicGrouper;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.core.ControllerType;
import oracle.modeler.controller.core.ModelerController;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;
import oracle.uml.v2.usecase.transform.FacilityTransformModel;
import oracle.uml.v2.usecase.transform.HTMLTransformModel;
import oracle.uml.v2.usecase.transform.TransformDialog;
import oracle.uml.v2.usecase.transform.TransformManager;

public class ConvertToXHTMLController extends ModelerController
{

    /**
     * Three kinds of change to an element: created, renamed and changed.
     */
    enum Actions
    {
        CREATED,
        RENAMED,
        CHANGED
    }

    public ConvertToXHTMLController()
    {
        super(ControllerType.ANY);
    }

    protected void handle(Context context, GraphicGrouper grouper)
    {
        // The facility model is the source and the HTML model the destination, both over the
        // grouper's context.
        FacilityTransformModel srcModel = new FacilityTransformModel(grouper.getContext());
        HTMLTransformModel dstModel = new HTMLTransformModel(grouper.getContext());
        TransformManager transformManager = new TransformManager(srcModel,dstModel);
        // The dialog takes over from here, and handle returns nothing about the result.
        TransformDialog dialog = new TransformDialog();
        dialog.invoke(transformManager);
    }
    

    protected boolean canHandle(Context context, GraphicGrouper grouper)
    {
        // Always true, so only isAvailable limits where the command appears.
        return true;
    }

    protected boolean isAvailable(Context context, GraphicGrouper grouper)
    {
        // Each step is null-checked, and a missing config manager or diagram config yields false.
        ConfigManager configManager = grouper.getConfigManager();
        if(configManager != null)
        {
            ModelerConfig diagramConfig = configManager.getDiagramConfig();
            if(diagramConfig != null)
            {
                String id = diagramConfig.getId();
                // With "usecase_diagram" as the receiver, a null id also gives false.
                if("usecase_diagram".equals(id))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gets the facility for the project of the modeler context's IDE context, then returns the use
     * case classifiers the facade finds in that facility.
     */
    private Collection<? extends FacilityObject> getUseCaseClassifiers(ModelerContext context)
    {
        Facility facility = UCFacilityFacade.getFacility(context.getIdeContext().getProject());
        return UCFacilityFacade.findUseCaseClassifiers(facility);
    }
}

/*
 * Runs the convert-to-facility command, which is offered only on use case diagrams. When run, it
 * builds an HTML source model and a facility destination model over the diagram's context, hands
 * both to a TransformManager and opens a TransformDialog on it. The framework is expected to
 * consult isAvailable and canHandle before calling handle.
 */
package oracle.uml.v2.usecase.controller;

import oracle.ide.Context;
import oracle.modeler.config.ConfigManager;
import oracle.modeler.config.GraphicGrouper;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.controller.core.ControllerType;
import oracle.modeler.controller.core.ModelerController;
import oracle.uml.v2.usecase.transform.FacilityTransformModel;
import oracle.uml.v2.usecase.transform.HTMLTransformModel;
import oracle.uml.v2.usecase.transform.TransformDialog;
import oracle.uml.v2.usecase.transform.TransformManager;

public class ConvertToFacilityController extends ModelerController
{

    public ConvertToFacilityController()
    {
        super(ControllerType.ANY);
    }

    protected void handle(Context context, GraphicGrouper grouper)
    {
        // Both models share the grouper's context, with HTML as the source and the facility as the
        // destination; ConvertToXHTMLController uses the same pair in the reverse direction.
        HTMLTransformModel srcModel = new HTMLTransformModel(grouper.getContext());
        FacilityTransformModel dstModel = new FacilityTransformModel(grouper.getContext());
        TransformManager transformManager = new TransformManager(srcModel,dstModel);
        TransformDialog dialog = new TransformDialog();
        dialog.invoke(transformManager);
    }

    protected boolean canHandle(Context context, GraphicGrouper grouper)
    {
        // Always true, so whether the command is offered depends only on isAvailable.
        return true;
    }

    protected boolean isAvailable(Context context, GraphicGrouper grouper)
    {
        // A missing config manager or diagram config falls through to false, so the command is
        // hidden instead of failing.
        ConfigManager configManager = grouper.getConfigManager();
        if(configManager != null)
        {
            ModelerConfig diagramConfig = configManager.getDiagramConfig();
            if(diagramConfig != null)
            {
                String id = diagramConfig.getId();
                // The literal is on the left, so a null id gives false, and any diagram id other
                // than "usecase_diagram" hides the item.
                if("usecase_diagram".equals(id))
                {
                    return true;
                }
            }
        }
        return false;
    }

}

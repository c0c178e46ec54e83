/*
 * Adds two commands to the generate section of the diagram context menu: one converts to XHTML and
 * one converts to a facility. It also binds each command ID to the controller that carries it out.
 * initConfig places the menu items, and install must be given a context that supplies the modular
 * controller plugin so that choosing an item reaches its handler.
 */
package oracle.uml.v2.usecase.controller;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.framework.controller.modular.ModularControllerPlugin;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.controller.ModelerMenuConstants;
import oracle.modeler.controller.core.MenuExtension;

public class ActionsConfig extends ModelerConfig
{

    @Override
    public void initConfig()
    {
        super.initConfig();
        MenuExtension me = getExtension(MenuExtension.class);

        // The weights from Commands set where each item sits in the section.
        me.registerMenuItem(null, Commands.CONVERT_TO_XHTML, ModelerMenuConstants.SECTION_GENERATE_CTXT_MENU,
                Commands.WEIGHT_CONVERT_TO_XHTML);
        me.registerMenuItem(null, Commands.CONVERT_TO_FACILITY, ModelerMenuConstants.SECTION_GENERATE_CTXT_MENU,
                Commands.WEIGHT_CONVERT_TO_FACILITY);
    }
    

    public void install(DiagramContext context)
    {
        // Handlers are keyed by the same command IDs that back the registered menu actions, so
        // each menu item dispatches to its matching controller.
        ModularControllerPlugin mcp = context.getPlugin(ModularControllerPlugin.class);
        mcp.registerHandler(Commands.CMD_CONVERT_TO_XHTML, new ConvertToXHTMLController());
        mcp.registerHandler(Commands.CMD_CONVERT_TO_FACILITY, new ConvertToFacilityController());
    }
    
}

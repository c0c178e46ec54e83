/*
 * Holds the command ID, the lazily created action and the menu weight for each of the two
 * conversion commands, shared by menu and handler registration. The order of the static fields
 * matters, because each action is built from the ID declared just above it and the facility weight
 * is derived from the XHTML weight.
 */
package oracle.uml.v2.usecase.controller;

import oracle.diagram.framework.action.ActionUtil;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.modeler.controller.ModelerMenuConstants;

public class Commands
{
    /**
     * The XHTML item's weight is taken as the next weight after 1.0f.
     */
    public static final float WEIGHT_CONVERT_TO_XHTML=ModelerMenuConstants.next(1.0f);
    public static final int CMD_CONVERT_TO_XHTML = Ide.findOrCreateCmdID("oracle.uml.v2.usecase.convertToXHTML");
    /**
     * The action's resources come from the ActionResources bundle, loaded through this class's
     * class loader, and are looked up by the command's registered name.
     */
    public static final IdeAction CONVERT_TO_XHTML = ActionUtil.findOrCreateLazyAction(CMD_CONVERT_TO_XHTML,
            ActionUtil.ACTION_CATEGORY_DIAGRAM, Commands.class.getClassLoader(),
            "oracle.uml.v2.usecase.res.ActionResources", Ide.findCmdName(CMD_CONVERT_TO_XHTML));
    
    /**
     * Derived from the XHTML weight, so the facility item comes next in the same menu section.
     */
    public static final float WEIGHT_CONVERT_TO_FACILITY=ModelerMenuConstants.next(WEIGHT_CONVERT_TO_XHTML);
    public static final int CMD_CONVERT_TO_FACILITY = Ide.findOrCreateCmdID("oracle.uml.v2.usecase.convertToFacility");
    public static final IdeAction CONVERT_TO_FACILITY = ActionUtil.findOrCreateLazyAction(CMD_CONVERT_TO_FACILITY,
            ActionUtil.ACTION_CATEGORY_DIAGRAM, Commands.class.getClassLoader(),
            "oracle.uml.v2.usecase.res.ActionResources", Ide.findCmdName(CMD_CONVERT_TO_FACILITY));
    
}

// Stand-in for the host IDE's ModelerController: a diagram command handler, asked whether its command
// is available and can be handled on a diagram, then to handle it.
package oracle.modeler.controller.core;

import oracle.ide.Context;
import oracle.modeler.config.GraphicGrouper;

public abstract class ModelerController {
    protected ModelerController(ControllerType type) {
    }

    protected abstract boolean isAvailable(Context context, GraphicGrouper grouper);

    protected abstract boolean canHandle(Context context, GraphicGrouper grouper);

    protected abstract void handle(Context context, GraphicGrouper grouper);

    /** The host's menu check. */
    public boolean isAvailableOn(Context context, GraphicGrouper grouper) {
        return isAvailable(context, grouper);
    }

    /** The host's run of the command; false when it is not available or cannot be handled. */
    public boolean run(Context context, GraphicGrouper grouper) {
        if (!isAvailable(context, grouper) || !canHandle(context, grouper))
            return false;
        handle(context, grouper);
        return true;
    }
}

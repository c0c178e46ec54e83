// Stand-in for the host IDE's ModularControllerPlugin: a diagram's command handlers by command id,
// through which the host builds the diagram's context menu and runs its commands.
package oracle.diagram.framework.controller.modular;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.controller.IdeAction;
import oracle.modeler.config.GraphicGrouper;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.controller.core.MenuExtension;
import oracle.modeler.controller.core.ModelerController;

public class ModularControllerPlugin {
    private final Map<Integer, ModelerController> m_handlers = new HashMap<Integer, ModelerController>();

    public void registerHandler(int cmdId, ModelerController handler) {
        m_handlers.put(cmdId, handler);
    }

    private ModelerController getHandler(int cmdId) {
        return m_handlers.get(cmdId);
    }

    /**
     * The host's context menu section: the items the diagram's configs registered for it, by
     * weight, that have a handler here which is available on the diagram.
     */
    public List<IdeAction> getMenuItems(String section, Context context, GraphicGrouper grouper) {
        final Map<IdeAction, Float> weights = new HashMap<IdeAction, Float>();
        for (ModelerConfig config : grouper.getConfigManager().getConfigs()) {
            MenuExtension me = config.getExtension(MenuExtension.class);
            for (IdeAction action : me.getMenuItems(section)) {
                ModelerController handler = getHandler(action.getCommandId());
                if (handler != null && handler.isAvailableOn(context, grouper))
                    weights.put(action, me.getWeight(action));
            }
        }
        List<IdeAction> items = new ArrayList<IdeAction>(weights.keySet());
        items.sort((a, b) -> Float.compare(weights.get(a), weights.get(b)));
        return items;
    }

    /** The host runs a command: the handler registered for its id, if it is available and can handle. */
    public boolean runCommand(int cmdId, Context context, GraphicGrouper grouper) {
        ModelerController handler = getHandler(cmdId);
        return handler != null && handler.run(context, grouper);
    }
}

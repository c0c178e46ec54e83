// Stand-in for the host IDE's ActionUtil: finds or creates the action of a diagram command.
package oracle.diagram.framework.action;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.controller.IdeAction;

public final class ActionUtil {
    public static final String ACTION_CATEGORY_DIAGRAM = "Diagram";

    private static final Map<Integer, IdeAction> s_actions = new HashMap<Integer, IdeAction>();

    private ActionUtil() {
    }

    public static IdeAction findOrCreateLazyAction(int cmdId, String category, ClassLoader loader,
                                                   String bundle, String cmdName) {
        IdeAction action = s_actions.get(cmdId);
        if (action == null) {
            action = new IdeAction(cmdId, loader, bundle, cmdName);
            s_actions.put(cmdId, action);
        }
        return action;
    }
}

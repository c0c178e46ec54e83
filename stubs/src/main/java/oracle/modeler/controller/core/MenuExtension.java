// Stand-in for the host IDE's MenuExtension: the context menu items a config registers, each with its
// section and weight.
package oracle.modeler.controller.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.controller.IdeAction;

public class MenuExtension {
    private final Map<IdeAction, String> m_sections = new HashMap<IdeAction, String>();
    private final Map<IdeAction, Float> m_weights = new HashMap<IdeAction, Float>();

    public void registerMenuItem(Object parent, IdeAction action, String section, float weight) {
        m_sections.put(action, section);
        m_weights.put(action, weight);
    }

    /** The items registered in the section. */
    public List<IdeAction> getMenuItems(String section) {
        List<IdeAction> items = new ArrayList<IdeAction>();
        for (Map.Entry<IdeAction, String> e : m_sections.entrySet())
            if (e.getValue().equals(section))
                items.add(e.getKey());
        return items;
    }

    public float getWeight(IdeAction action) {
        return m_weights.get(action);
    }
}

// Stand-in for the host IDE's DiagramContext: a diagram's plugins, looked up by their class.
package oracle.diagram.core.context;

import java.util.LinkedHashMap;
import java.util.Map;

public class DiagramContext {
    private final Map<Class<?>, Object> m_plugins = new LinkedHashMap<Class<?>, Object>();

    public void addPlugin(Object plugin) {
        m_plugins.put(plugin.getClass(), plugin);
    }

    /** Adds a plugin found under the given type (an interface it implements). */
    public void addPlugin(Class<?> type, Object plugin) {
        m_plugins.put(type, plugin);
    }

    public <T> T getPlugin(Class<T> type) {
        return type.cast(m_plugins.get(type));
    }
}

// Stand-in for the host IDE's TechnologyRegistry: the technologies by key.
package oracle.ide.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Each key gets one TechId, made on first request.
 */
public final class TechnologyRegistry {
    private static final TechnologyRegistry s_instance = new TechnologyRegistry();

    private final Map<String, TechId> m_techIds = new HashMap<String, TechId>();

    public static TechnologyRegistry getInstance() {
        return s_instance;
    }

    public synchronized TechId getTechId(String key) {
        return m_techIds.computeIfAbsent(key, TechId::new);
    }
}

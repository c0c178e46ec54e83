// Stand-in for the host IDE's HelpSystem: the help topic registered for each component.
package oracle.ide.help;

import java.awt.Component;
import java.util.Map;
import java.util.WeakHashMap;

public class HelpSystem {
    private static final HelpSystem s_helpSystem = new HelpSystem();
    private final Map<Component, String> m_topics = new WeakHashMap<Component, String>();

    public static HelpSystem getHelpSystem() {
        return s_helpSystem;
    }

    public void registerTopic(Component component, String topicId) {
        m_topics.put(component, topicId);
    }
}

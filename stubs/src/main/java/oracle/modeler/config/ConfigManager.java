// Stand-in for the host IDE's ConfigManager: one per diagram type, holding the type's component,
// diagram config and further configs, each created and initialized at host start, and creating the
// type's diagrams.
package oracle.modeler.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.framework.controller.modular.ModularControllerPlugin;
import oracle.ide.Context;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConfigManager {
    private static final List<String> CONFIG_TAGS = Arrays.asList("component", "diagram-config", "config");
    private static final Map<String, ConfigManager> s_types = new HashMap<String, ConfigManager>();

    private final String m_id;
    private ModelerConfig m_diagramConfig;
    private final List<ModelerConfig> m_configs = new ArrayList<ModelerConfig>();

    private ConfigManager(String id) {
        m_id = id;
    }

    /**
     * The host's set up of a registered diagram type: each child element component,
     * diagram-config or config names a config class, created, given its id (the element's id
     * attribute, the type's id for the diagram config) and initialized, in document order.
     */
    public static ConfigManager createDiagramType(Element type) throws Exception {
        ConfigManager cm = new ConfigManager(type.getAttribute("id"));
        for (Node n = type.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element) || !CONFIG_TAGS.contains(((Element) n).getTagName()))
                continue;
            Element e = (Element) n;
            ModelerConfig config = (ModelerConfig)
                Class.forName(e.getTextContent().trim()).getDeclaredConstructor().newInstance();
            boolean isDiagramConfig = "diagram-config".equals(e.getTagName());
            config.m_id = isDiagramConfig ? cm.m_id : e.getAttribute("id");
            config.initConfig();
            if (isDiagramConfig)
                cm.m_diagramConfig = config;
            cm.m_configs.add(config);
        }
        s_types.put(cm.m_id, cm);
        return cm;
    }

    public static ConfigManager getConfigManager(String diagramType) {
        return s_types.get(diagramType);
    }

    public ModelerConfig getDiagramConfig() {
        return m_diagramConfig;
    }

    public List<ModelerConfig> getConfigs() {
        return m_configs;
    }

    /**
     * The host's creation of a diagram of this type for the given IDE context (project and diagram
     * node): its diagram context with the type's plugins, its modeler context, and each config
     * installed into it.
     */
    public GraphicGrouper createDiagram(Context ideContext) {
        DiagramContext dc = new DiagramContext();
        dc.addPlugin(new ModularControllerPlugin());
        final ModelerContext mc = new ModelerContext(ideContext, dc);
        for (ModelerConfig config : m_configs)
            config.install(dc);
        return new GraphicGrouper() {
            public ConfigManager getConfigManager() {
                return ConfigManager.this;
            }

            public ModelerContext getContext() {
                return mc;
            }
        };
    }
}

// Stand-in for the host IDE's ConfigManager: one per diagram type, holding the type's component,
// diagram config and further configs, each created and initialized at host start, and creating the
// type's diagrams.
package oracle.modeler.config;

import ilog.views.IlvGrapher;
import ilog.views.IlvManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.framework.controller.modular.ModularControllerPlugin;
import oracle.diagram.framework.dragdrop.DefaultDropPlugin;
import oracle.diagram.framework.dragdrop.DiagramDropPlugin;
import oracle.diagram.framework.dragdrop.handler.ModularDropHandler;
import oracle.ide.Context;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.mof.ide.addin.MOFHook;
import oracle.mof.model.Facility;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConfigManager {
    private static final List<String> CONFIG_TAGS = Arrays.asList("component", "diagram-config", "config");
    private static final Map<String, ConfigManager> s_types = new HashMap<String, ConfigManager>();

    private final String m_id;
    private ModelerConfig m_diagramConfig;
    private final List<ModelerConfig> m_configs = new ArrayList<ModelerConfig>();
    private final ElementReferenceFactory m_referenceFactory = new ElementReferenceFactory();
    private final Map<String, ModelerConfig> m_paletteItems = new HashMap<String, ModelerConfig>();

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
            if ("component".equals(e.getTagName())) {
                cm.createComponent(e);
                continue;
            }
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

    /**
     * A component (its class attribute) with the diagram type's element reference factory, then
     * its shapes, each created, given its id and initialized, and its palette items, each naming the
     * shape it adds.
     */
    private void createComponent(Element component) throws Exception {
        ModelerComponent config = (ModelerComponent)
            Class.forName(component.getAttribute("class")).getDeclaredConstructor().newInstance();
        config.m_id = component.getAttribute("id");
        config.putExtension(ElementReferenceFactory.class, m_referenceFactory);
        config.initConfig();
        m_configs.add(config);
        for (Node n = component.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "shape".equals(((Element) n).getTagName())) {
                Element e = (Element) n;
                ModelerConfig shape = (ModelerConfig)
                    Class.forName(e.getTextContent().trim()).getDeclaredConstructor().newInstance();
                shape.m_id = e.getAttribute("id");
                shape.initConfig();
                m_configs.add(shape);
            }
        }
        for (Node n = component.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "palette-item".equals(((Element) n).getTagName()))
                m_paletteItems.put(((Element) n).getAttribute("id"), getConfig(((Element) n).getAttribute("shape")));
        }
    }

    public ModelerConfig getConfig(String id) {
        for (ModelerConfig config : m_configs) {
            if (id.equals(config.getId()))
                return config;
        }
        return null;
    }

    /** The shape config that the palette item adds. */
    public ModelerConfig getPaletteItemConfig(String paletteItemId) {
        return m_paletteItems.get(paletteItemId);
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
     * installed into it. The drop plugin has a modular handler for IDE contexts; the modeler
     * context holds the type's element reference factory, the project's model facility, the
     * diagram's top manager (a graphic of the diagram config) and its graphic bridge.
     */
    public GraphicGrouper createDiagram(Context ideContext) {
        DiagramContext dc = new DiagramContext();
        dc.addPlugin(new ModularControllerPlugin());
        DefaultDropPlugin dropPlugin = new DefaultDropPlugin();
        dropPlugin.registerDropHandler(new ModularDropHandler(), 1.0F);
        dc.addPlugin(DiagramDropPlugin.class, dropPlugin);
        final ModelerContext mc = new ModelerContext(ideContext, dc);
        mc.putExtension(ElementReferenceFactory.class, m_referenceFactory);
        mc.putExtension(Facility.class,
                        MOFHook.getHook().getFacilityManager().getFacility(ideContext.getProject()));
        IlvGrapher manager = new IlvGrapher();
        ModelerConfig.setConfig(manager, m_diagramConfig);
        manager.setProperty(ModelerContext.class.getName(), mc);
        mc.putExtension(IlvManager.class, manager);
        mc.putExtension(ModelerGraphicBridge.class, new ModelerGraphicBridge(this, mc));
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

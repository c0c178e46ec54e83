// Stand-in for the host IDE's ModelerConfig: a diagram part's configuration, known by its id, holding
// the extensions its initConfig puts and installing itself into a diagram's context.
package oracle.modeler.config;

import ilog.views.IlvGraphic;

import java.util.HashMap;
import java.util.Map;

import oracle.diagram.core.context.DiagramContext;
import oracle.modeler.controller.core.MenuExtension;

public class ModelerConfig {
    private final Map<Class<?>, Object> m_extensions = new HashMap<Class<?>, Object>();
    String m_id;

    /** The config of a shape, or null for a graphic that is no shape. */
    public static ModelerConfig getConfig(IlvGraphic graphic) {
        return (ModelerConfig) graphic.getProperty(ModelerConfig.class.getName());
    }

    public static void setConfig(IlvGraphic graphic, ModelerConfig config) {
        graphic.setProperty(ModelerConfig.class.getName(), config);
    }

    public String getId() {
        return m_id;
    }

    /** Called once by the host after creating the config; every config gets its menu extension. */
    protected void initConfig() {
        putExtension(MenuExtension.class, new MenuExtension());
    }

    public <T> T getExtension(Class<T> type) {
        return type.cast(m_extensions.get(type));
    }

    public void putExtension(Class<?> type, Object extension) {
        m_extensions.put(type, extension);
    }

    /** Called by the host for each diagram it creates with this config. */
    public void install(DiagramContext context) {
    }
}

// Stand-in for the host IDE's ModelerContext: a diagram's IDE context, its diagram context and the
// extensions the host puts in for it.
package oracle.modeler.config;

import ilog.views.IlvGraphic;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.diagram.core.context.DiagramContext;
import oracle.ide.Context;

public class ModelerContext {
    private final Context m_ideContext;
    private final DiagramContext m_diagramContext;
    private final Map<Class<?>, Object> m_extensions = new HashMap<Class<?>, Object>();
    private static final Map<DiagramContext, ModelerContext> s_contexts =
        new WeakHashMap<DiagramContext, ModelerContext>();

    public ModelerContext(Context ideContext, DiagramContext diagramContext) {
        m_ideContext = ideContext;
        m_diagramContext = diagramContext;
        s_contexts.put(diagramContext, this);
    }

    public static ModelerContext getContext(DiagramContext diagramContext) {
        return s_contexts.get(diagramContext);
    }

    /** The context of the diagram the graphic is on: the one its top manager keeps. */
    public static ModelerContext getContext(IlvGraphic graphic) {
        while (graphic.getGraphicBag() instanceof IlvGraphic)
            graphic = (IlvGraphic) graphic.getGraphicBag();
        return (ModelerContext) graphic.getProperty(ModelerContext.class.getName());
    }

    public Context getIdeContext() {
        return m_ideContext;
    }

    public DiagramContext getDiagramContext() {
        return m_diagramContext;
    }

    public <T> T getExtension(Class<T> type) {
        return type.cast(m_extensions.get(type));
    }

    public void putExtension(Class<?> type, Object extension) {
        m_extensions.put(type, extension);
    }
}

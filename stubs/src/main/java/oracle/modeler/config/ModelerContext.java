// Stand-in for the host IDE's ModelerContext: a diagram's IDE context, its diagram context and the
// extensions the host puts in for it.
package oracle.modeler.config;

import java.util.HashMap;
import java.util.Map;

import oracle.diagram.core.context.DiagramContext;
import oracle.ide.Context;

public class ModelerContext {
    private final Context m_ideContext;
    private final DiagramContext m_diagramContext;
    private final Map<Class<?>, Object> m_extensions = new HashMap<Class<?>, Object>();

    public ModelerContext(Context ideContext, DiagramContext diagramContext) {
        m_ideContext = ideContext;
        m_diagramContext = diagramContext;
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

// Stand-in for the host IDE's CreateContext: a new shape, the graphic it is added to and the
// diagram's context.
package oracle.modeler.shape.config;

import ilog.views.IlvGraphic;

import oracle.ide.Context;
import oracle.modeler.config.ModelerContext;

public class CreateContext {
    private final ModelerContext m_modelerContext;
    private final IlvGraphic m_graphic;
    private final IlvGraphic m_parentGraphic;

    public CreateContext(ModelerContext modelerContext, IlvGraphic graphic, IlvGraphic parentGraphic) {
        m_modelerContext = modelerContext;
        m_graphic = graphic;
        m_parentGraphic = parentGraphic;
    }

    public ModelerContext getModelerContext() {
        return m_modelerContext;
    }

    public Context getIdeContext() {
        return m_modelerContext.getIdeContext();
    }

    public IlvGraphic getGraphic() {
        return m_graphic;
    }

    public IlvGraphic getParentGraphic() {
        return m_parentGraphic;
    }
}

// Stand-in for the host IDE's UseCaseGraphicBridge: makes the use case shape, with a named
// compartment for each given compartment name.
package oracle.modeler.uml.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.dif.NodeGraphicBridge;

public class UseCaseGraphicBridge extends NodeGraphicBridge {
    private final String[] m_compartments;

    public UseCaseGraphicBridge(ModelerConfig config, String[] compartments, String[] assistants) {
        super(config);
        m_compartments = compartments;
    }

    public IlvGraphic createGraphic() {
        IlvManager graphic = (IlvManager) super.createGraphic();
        for (String name : m_compartments) {
            IlvManager compartment = new IlvManager();
            graphic.addObject(compartment, false);
            graphic.setObjectName(compartment, name);
        }
        return graphic;
    }
}

// Stand-in for the host IDE's AbstractFacilityObjectNodeConfig: the config of a node shape showing
// a model element of the given metaclass.
package oracle.modeler.mof.config;

import oracle.modeler.config.AbstractModelerConfig;
import oracle.modeler.dif.NodeGraphicBridge;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.mof.config.creator.NodeFacilityObjectSemanticModelCreator;
import oracle.modeler.mof.config.structure.FacilityObjectStructureDataCreator;
import oracle.modeler.shape.config.SemanticModelCreator;
import oracle.mof.cmof.ClassConstant;

public abstract class AbstractFacilityObjectNodeConfig extends AbstractModelerConfig {
    private final ClassConstant m_type;

    protected AbstractFacilityObjectNodeConfig(ClassConstant type) {
        m_type = type;
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        putExtension(NodeGraphicBridge.class, createGraphicBridge());
    }

    protected abstract NodeGraphicBridge createGraphicBridge();

    protected SemanticModelCreator createSemanticModelCreator() {
        return new NodeFacilityObjectSemanticModelCreator(this, m_type);
    }

    protected StructureDataCreator createStructureDataCreator() {
        return new FacilityObjectStructureDataCreator();
    }
}

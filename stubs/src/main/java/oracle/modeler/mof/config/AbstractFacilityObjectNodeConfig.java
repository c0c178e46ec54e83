// Stand-in for the host IDE's AbstractFacilityObjectNodeConfig: the config of a node shape showing
// a model element of the given metaclass.
package oracle.modeler.mof.config;

import oracle.modeler.config.AbstractModelerConfig;
import oracle.modeler.dif.NodeGraphicBridge;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.mof.config.structure.FacilityObjectStructureDataCreator;
import oracle.mof.cmof.ClassConstant;

public abstract class AbstractFacilityObjectNodeConfig extends AbstractModelerConfig {
    protected AbstractFacilityObjectNodeConfig(ClassConstant type) {
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        putExtension(NodeGraphicBridge.class, createGraphicBridge());
    }

    protected abstract NodeGraphicBridge createGraphicBridge();

    protected StructureDataCreator createStructureDataCreator() {
        return new FacilityObjectStructureDataCreator();
    }
}

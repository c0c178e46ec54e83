// Stand-in for the host IDE's SimpleRelationshipEdgeConfig: the config of a link showing a
// relationship element whose end A and end B properties refer to the linked elements.
package oracle.modeler.mof.config;

import oracle.modeler.config.AbstractModelerConfig;
import oracle.modeler.dif.EdgeGraphicBridge;
import oracle.modeler.mof.config.creator.SimpleRelationshipEdgeSemanticModelCreator;
import oracle.modeler.shape.config.SemanticModelCreator;
import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;

public abstract class SimpleRelationshipEdgeConfig extends AbstractModelerConfig {
    private final ClassConstant m_edgeType;
    private final PropertyConstant m_rToA;
    private final PropertyConstant m_rToB;

    protected SimpleRelationshipEdgeConfig(ClassConstant edgeType, Object aDiscriminator, PropertyConstant rToA,
                                           Object bDiscriminator, PropertyConstant rToB) {
        m_edgeType = edgeType;
        m_rToA = rToA;
        m_rToB = rToB;
    }

    public ClassConstant getMOFType() {
        return m_edgeType;
    }

    public PropertyConstant getRtoA() {
        return m_rToA;
    }

    public PropertyConstant getRtoB() {
        return m_rToB;
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        putExtension(EdgeGraphicBridge.class, createGraphicBridge());
    }

    protected abstract EdgeGraphicBridge createGraphicBridge();

    protected SemanticModelCreator createSemanticModelCreator() {
        return new SimpleRelationshipEdgeSemanticModelCreator(this, m_edgeType, m_rToA, m_rToB);
    }
}

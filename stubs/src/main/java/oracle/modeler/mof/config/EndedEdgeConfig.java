// Stand-in for the host IDE's EndedEdgeConfig: the config of a link showing a relationship element
// (EE) that owns two end objects (E1, E2), each referring to one linked element (A, B).
package oracle.modeler.mof.config;

import java.util.List;

import oracle.modeler.config.AbstractModelerConfig;
import oracle.modeler.dif.EdgeGraphicBridge;
import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;

public abstract class EndedEdgeConfig extends AbstractModelerConfig {
    private final ClassConstant m_typeE1;
    private final PropertyConstant m_assocEEtoE1;
    private final PropertyConstant m_assocE1toA;
    private final PropertyConstant m_assocEEtoE2;
    private final PropertyConstant m_assocE2toB;

    protected EndedEdgeConfig(ClassConstant typeA, ClassConstant typeB, ClassConstant typeEE, ClassConstant typeE1,
                              ClassConstant typeE2, PropertyConstant assocEEtoE1, PropertyConstant assocE1toA,
                              PropertyConstant assocEEtoE2, PropertyConstant assocE2toB) {
        m_typeE1 = typeE1;
        m_assocEEtoE1 = assocEEtoE1;
        m_assocE1toA = assocE1toA;
        m_assocEEtoE2 = assocEEtoE2;
        m_assocE2toB = assocE2toB;
    }

    public ClassConstant getTypeE1() {
        return m_typeE1;
    }

    public PropertyConstant getAssocEEtoE1() {
        return m_assocEEtoE1;
    }

    public PropertyConstant getAssocE1toA() {
        return m_assocE1toA;
    }

    public PropertyConstant getAssocEEtoE2() {
        return m_assocEEtoE2;
    }

    public PropertyConstant getAssocE2toB() {
        return m_assocE2toB;
    }

    /**
     * The end objects of the relationship, E1 first. Where both ends are values of one
     * many-valued property, they are its values in order.
     */
    public FacilityObject[] findE1E2Usages(FacilityObject edge) {
        Object e1 = edge.get(m_assocEEtoE1);
        if (m_assocEEtoE1 == m_assocEEtoE2 && e1 instanceof List)
            return ((List<?>) e1).toArray(new FacilityObject[0]);
        Object e2 = edge.get(m_assocEEtoE2);
        if (e1 == null || e2 == null)
            return null;
        return new FacilityObject[] { (FacilityObject) e1, (FacilityObject) e2 };
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        putExtension(EdgeGraphicBridge.class, createGraphicBridge());
    }

    protected abstract EdgeGraphicBridge createGraphicBridge();
}

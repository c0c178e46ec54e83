// Stand-in for the host IDE's EndedEdgeStructureDataCreator: a relationship's entry, named by a
// MessageFormat pattern filled with the names of the elements at its first and second end.
package oracle.modeler.mof.config.structure;

import java.text.MessageFormat;
import java.util.List;

import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.metamodel.NamedElement;

public class EndedEdgeStructureDataCreator extends FacilityObjectStructureDataCreator {
    private final String m_format;
    private final PropertyConstant m_assocE1toA;
    private final PropertyConstant m_assocEEtoE1;
    private final PropertyConstant m_assocEEtoE2;
    private final PropertyConstant m_assocE2toB;

    public EndedEdgeStructureDataCreator(String format, PropertyConstant assocE1toA, PropertyConstant assocEEtoE1,
                                         PropertyConstant assocEEtoE2, PropertyConstant assocE2toB) {
        m_format = format;
        m_assocE1toA = assocE1toA;
        m_assocEEtoE1 = assocEEtoE1;
        m_assocEEtoE2 = assocEEtoE2;
        m_assocE2toB = assocE2toB;
    }

    protected String getName(FacilityObject edge) {
        FacilityObject a = (FacilityObject) end(edge.get(m_assocEEtoE1), true).get(m_assocE1toA);
        FacilityObject b = (FacilityObject) end(edge.get(m_assocEEtoE2), false).get(m_assocE2toB);
        return MessageFormat.format(m_format, a.get(NamedElement.NAME), b.get(NamedElement.NAME));
    }

    /** An end property read as a list (both ends in one many-valued property) gives its first or last. */
    static FacilityObject end(Object value, boolean first) {
        if (value instanceof List) {
            List<?> ends = (List<?>) value;
            return (FacilityObject) ends.get(first ? 0 : ends.size() - 1);
        }
        return (FacilityObject) value;
    }
}

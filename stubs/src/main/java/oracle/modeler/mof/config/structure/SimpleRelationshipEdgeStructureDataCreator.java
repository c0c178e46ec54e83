// Stand-in for the host IDE's SimpleRelationshipEdgeStructureDataCreator: a relationship's entry,
// named by a MessageFormat pattern filled with the names of its end A and end B elements.
package oracle.modeler.mof.config.structure;

import java.text.MessageFormat;

import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.metamodel.NamedElement;

public class SimpleRelationshipEdgeStructureDataCreator extends FacilityObjectStructureDataCreator {
    private final String m_format;
    private final PropertyConstant m_toA;
    private final PropertyConstant m_toB;

    public SimpleRelationshipEdgeStructureDataCreator(String format, PropertyConstant toA, PropertyConstant toB) {
        m_format = format;
        m_toA = toA;
        m_toB = toB;
    }

    protected String getName(FacilityObject edge) {
        FacilityObject a = (FacilityObject) edge.get(m_toA);
        FacilityObject b = (FacilityObject) edge.get(m_toB);
        return MessageFormat.format(m_format, a.get(NamedElement.NAME), b.get(NamedElement.NAME));
    }
}

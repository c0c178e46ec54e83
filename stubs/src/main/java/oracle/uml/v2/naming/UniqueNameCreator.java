// Stand-in for the host IDE's UniqueNameCreator: a name not yet used among the values of a
// many-valued property of an owner: the base name plus the first free number ("Communication1").
package oracle.uml.v2.naming;

import java.util.HashSet;
import java.util.Set;

import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.TransactionObject;
import oracle.uml.v2.metamodel.NamedElement;

public class UniqueNameCreator {
    private final PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>, ?> m_property;
    private final String m_baseName;

    public UniqueNameCreator(PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>, ?> property,
                             String baseName) {
        m_property = property;
        m_baseName = baseName;
    }

    public String create(FacilityObject owner) {
        Set<String> used = new HashSet<String>();
        for (FacilityObject element : owner.get(m_property))
            used.add(element.get(NamedElement.NAME));
        int number = 1;
        while (used.contains(m_baseName + number))
            number++;
        return m_baseName + number;
    }
}

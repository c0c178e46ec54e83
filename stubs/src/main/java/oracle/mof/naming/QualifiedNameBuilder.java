// Stand-in for the host IDE's QualifiedNameBuilder: the dotted qualified name of a model object,
// its namespaces' names from the outermost in, then its own ("shop.sales.Order").
package oracle.mof.naming;

import oracle.mof.model.FacilityObject;
import oracle.uml.v2.metamodel.NamedElement;

public class QualifiedNameBuilder implements Builder {
    public String getName(FacilityObject element) {
        String name = element.get(NamedElement.NAME);
        FacilityObject namespace = element.get(NamedElement.NAMESPACE);
        return namespace == null ? name : getName(namespace) + "." + name;
    }
}

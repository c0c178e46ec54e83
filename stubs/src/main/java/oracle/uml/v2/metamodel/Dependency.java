// Stand-in for the host IDE's UML metamodel Dependency: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import java.util.Collection;

import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.TransactionObject;

public interface Dependency extends PackageableElement {
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> CLIENT =
        new PropertyConstant<>("Dependency", "client");
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> SUPPLIER =
        new PropertyConstant<>("Dependency", "supplier");
}

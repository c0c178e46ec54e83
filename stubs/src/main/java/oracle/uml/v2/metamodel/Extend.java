// Stand-in for the host IDE's UML metamodel Extend: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import java.util.Collection;

import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.TransactionObject;

public interface Extend extends NamedElement {
    ClassConstant ELEMENT$ = new ClassConstant("Extend");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> EXTENDED_CASE =
        new PropertyConstant<>("Extend", "extendedCase");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> EXTENSION =
        new PropertyConstant<>("Extend", "extension");
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> EXTENSION_LOCATION =
        new PropertyConstant<>("Extend", "extensionLocation");
}

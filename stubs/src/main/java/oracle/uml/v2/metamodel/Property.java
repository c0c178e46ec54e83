// Stand-in for the host IDE's UML metamodel Property: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.TransactionObject;

public interface Property extends NamedElement {
    ClassConstant ELEMENT$ = new ClassConstant("Property");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> TYPE =
        new PropertyConstant<>("Property", "type");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> CLASS =
        new PropertyConstant<>("Property", "class");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> ASSOCIATION =
        new PropertyConstant<>("Property", "association");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> OWNING_ASSOCIATION =
        new PropertyConstant<>("Property", "owningAssociation");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> LOWER_VALUE =
        new PropertyConstant<>("Property", "lowerValue");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> UPPER_VALUE =
        new PropertyConstant<>("Property", "upperValue");
}

// Stand-in for the host IDE's UML metamodel Include: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.TransactionObject;

public interface Include extends NamedElement {
    ClassConstant ELEMENT$ = new ClassConstant("Include");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> ADDITION =
        new PropertyConstant<>("Include", "addition");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> INCLUDING_CASE =
        new PropertyConstant<>("Include", "includingCase");
}

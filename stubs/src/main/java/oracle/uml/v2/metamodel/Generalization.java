// Stand-in for the host IDE's UML metamodel Generalization: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.TransactionObject;

public interface Generalization extends Element {
    ClassConstant ELEMENT$ = new ClassConstant("Generalization");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> GENERAL =
        new PropertyConstant<>("Generalization", "general");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> SPECIFIC =
        new PropertyConstant<>("Generalization", "specific");
}

// Stand-in for the host IDE's UML metamodel Classifier: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import java.util.Collection;

import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.TransactionObject;

public interface Classifier extends PackageableElement {
    ClassConstant ELEMENT$ = new ClassConstant("Classifier");
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> GENERALIZATION =
        new PropertyConstant<>("Classifier", "generalization");
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> USE_CASE =
        new PropertyConstant<>("Classifier", "useCase");
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> OWNED_USE_CASE =
        new PropertyConstant<>("Classifier", "ownedUseCase");
}

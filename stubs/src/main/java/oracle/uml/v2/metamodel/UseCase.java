// Stand-in for the host IDE's UML metamodel UseCase: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import java.util.Collection;

import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.TransactionObject;

public interface UseCase extends Classifier {
    ClassConstant ELEMENT$ = new ClassConstant("UseCase");
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> INCLUDE =
        new PropertyConstant<>("UseCase", "include");
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> EXTEND =
        new PropertyConstant<>("UseCase", "extend");
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> EXTENSION_POINT =
        new PropertyConstant<>("UseCase", "extensionPoint");
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> SUBJECT =
        new PropertyConstant<>("UseCase", "subject");
}

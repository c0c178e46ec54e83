// Stand-in for the host IDE's UML metamodel UMLClass: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import java.util.Collection;

import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.TransactionObject;

public interface UMLClass extends Classifier {
    ClassConstant ELEMENT$ = new ClassConstant("Class");
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> OWNED_ATTRIBUTE =
        new PropertyConstant<>("Class", "ownedAttribute");
}

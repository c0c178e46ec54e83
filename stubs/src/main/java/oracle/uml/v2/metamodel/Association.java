// Stand-in for the host IDE's UML metamodel Association: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import java.util.Collection;

import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.TransactionObject;

public interface Association extends Classifier {
    ClassConstant ELEMENT$ = new ClassConstant("Association");
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> MEMBER_END =
        new PropertyConstant<>("Association", "memberEnd");
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> OWNED_END =
        new PropertyConstant<>("Association", "ownedEnd");
}

// Stand-in for the host IDE's UML metamodel Element: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import java.util.Collection;

import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.TransactionObject;

public interface Element {
    PropertyConstant<ListSet<? extends FacilityObject>, ListSet<TransactionObject>,
                     Collection<TransactionObject>> OWNED_COMMENT =
        new PropertyConstant<>("Element", "ownedComment");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> OWNER =
        new PropertyConstant<>("Element", "owner");
}

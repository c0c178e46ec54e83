// Stand-in for the host IDE's UML metamodel NamedElement: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import oracle.mof.cmof.PropertyConstant;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.TransactionObject;

public interface NamedElement extends Element {
    PropertyConstant<String, String, String> NAME = new PropertyConstant<>("NamedElement", "name");
    PropertyConstant<FacilityObject, TransactionObject, TransactionObject> NAMESPACE =
        new PropertyConstant<>("NamedElement", "namespace");
    PropertyConstant<String, String, String> QUALIFIED_NAME =
        new PropertyConstant<>("NamedElement", "qualifiedName");
}

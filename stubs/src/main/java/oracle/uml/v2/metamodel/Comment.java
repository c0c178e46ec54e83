// Stand-in for the host IDE's UML metamodel Comment: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;

public interface Comment extends Element {
    ClassConstant ELEMENT$ = new ClassConstant("Comment");
    PropertyConstant<String, String, String> BODY = new PropertyConstant<>("Comment", "body");
}

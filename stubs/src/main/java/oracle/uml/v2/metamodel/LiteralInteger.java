// Stand-in for the host IDE's UML metamodel LiteralInteger: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;

public interface LiteralInteger extends PackageableElement {
    ClassConstant ELEMENT$ = new ClassConstant("LiteralInteger");
    PropertyConstant<Object, Object, Object> VALUE =
        new PropertyConstant<>("LiteralInteger", "value");
}

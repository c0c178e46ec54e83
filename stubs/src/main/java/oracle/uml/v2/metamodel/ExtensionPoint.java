// Stand-in for the host IDE's UML metamodel ExtensionPoint: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import oracle.mof.cmof.ClassConstant;

public interface ExtensionPoint extends NamedElement {
    ClassConstant ELEMENT$ = new ClassConstant("ExtensionPoint");
}

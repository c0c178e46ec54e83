// Stand-in for the host IDE's UML metamodel Actor: the constants naming the metaclass and
// the properties of it that the extension uses.
package oracle.uml.v2.metamodel;

import oracle.mof.cmof.ClassConstant;

public interface Actor extends Classifier {
    ClassConstant ELEMENT$ = new ClassConstant("Actor");
}

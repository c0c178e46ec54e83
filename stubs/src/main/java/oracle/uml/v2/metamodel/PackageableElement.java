// Stand-in for the host IDE's UML metamodel PackageableElement: its properties are those of
// NamedElement.
package oracle.uml.v2.metamodel;

public interface PackageableElement extends NamedElement {
}

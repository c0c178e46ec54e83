// Part of the stand-in model repository: loads the UML metamodel package (MOFHook calls it), with
// the metaclasses the extension uses, their generalizations, properties, opposites and the unions
// the properties subset. Its package is tagged org.omg.xmi.nsPrefix = uml. A relationship cannot
// stand without its ends (a generalization's general, an include's addition, an extend's extended
// case, a property's type, an association's member ends): deleting one deletes it.
package oracle.uml.v2.metamodel;

import oracle.mof.cmof.CMOFClass;
import oracle.mof.cmof.CMOFPackage;
import oracle.mof.cmof.CMOFProperty;
import oracle.mof.cmof.MetaModelManager;
import oracle.mof.naming.QualifiedNameBuilder;

public final class UMLMetaModel {
    public static final String URI = "http://www.omg.org/spec/UML/20110701";

    private UMLMetaModel() {
    }

    public static CMOFPackage load(MetaModelManager manager) {
        CMOFPackage uml = new CMOFPackage(URI, manager);
        uml.addTag("org.omg.xmi.nsPrefix", "uml");

        CMOFClass element = uml.addClass("Element");
        CMOFProperty ownedElement = element.addProperty("ownedElement", true);
        CMOFProperty owner = element.addProperty("owner", false);
        ownedElement.setComposite();
        CMOFProperty.opposites(ownedElement, owner);
        CMOFProperty ownedComment = element.addProperty("ownedComment", true).subsets(ownedElement);

        CMOFClass comment = uml.addClass("Comment", element);
        comment.addProperty("body", false);

        CMOFClass namedElement = uml.addClass("NamedElement", element);
        namedElement.addProperty("name", false);
        namedElement.addProperty("qualifiedName", false).setDerivation(new QualifiedNameBuilder());
        CMOFProperty namespace = namedElement.addProperty("namespace", false).subsets(owner);
        CMOFProperty ownedMember = namedElement.addProperty("ownedMember", true).subsets(ownedElement);
        CMOFProperty.opposites(namespace, ownedMember);

        CMOFClass packageable = uml.addClass("PackageableElement", namedElement);
        CMOFClass pkg = uml.addClass("Package", packageable);
        pkg.addProperty("packagedElement", true).subsets(ownedMember);

        CMOFClass classifier = uml.addClass("Classifier", packageable);
        CMOFClass generalization = uml.addClass("Generalization", element);
        CMOFProperty.opposites(classifier.addProperty("generalization", true).subsets(ownedElement),
                               generalization.addProperty("specific", false).subsets(owner));
        generalization.addProperty("general", false).setRequired();
        classifier.addProperty("ownedUseCase", true).subsets(ownedMember);

        CMOFClass actor = uml.addClass("Actor", classifier);
        CMOFClass useCase = uml.addClass("UseCase", classifier);
        CMOFProperty.opposites(classifier.addProperty("useCase", true), useCase.addProperty("subject", true));
        CMOFClass include = uml.addClass("Include", namedElement);
        CMOFProperty.opposites(useCase.addProperty("include", true).subsets(ownedMember),
                               include.addProperty("includingCase", false).subsets(namespace));
        CMOFProperty.opposites(useCase.addProperty("includedBy", true),
                               include.addProperty("addition", false).setRequired());
        CMOFClass extend = uml.addClass("Extend", namedElement);
        CMOFProperty.opposites(useCase.addProperty("extend", true).subsets(ownedMember),
                               extend.addProperty("extension", false).subsets(namespace));
        CMOFProperty.opposites(useCase.addProperty("extendedBy", true),
                               extend.addProperty("extendedCase", false).setRequired());
        CMOFClass extensionPoint = uml.addClass("ExtensionPoint", namedElement);
        CMOFProperty.opposites(useCase.addProperty("extensionPoint", true).subsets(ownedMember),
                               extensionPoint.addProperty("useCase", false).subsets(namespace));
        // UML needs at least one extension location, but it is not marked required here: deleting
        // an extension point only drops it from this list and does not by itself delete the
        // Extend.
        extend.addProperty("extensionLocation", true);

        CMOFClass property = uml.addClass("Property", namedElement);
        // UML lets a typed element have no type, but type is marked required here, so deleting a
        // classifier also deletes every Property typed by it.
        CMOFProperty.opposites(classifier.addProperty("typedElement", true),
                               property.addProperty("type", false).setRequired());
        CMOFClass cls = uml.addClass("Class", classifier);
        CMOFProperty.opposites(cls.addProperty("ownedAttribute", true).subsets(ownedMember),
                               property.addProperty("class", false).subsets(namespace));
        CMOFClass association = uml.addClass("Association", classifier);
        CMOFProperty memberEnd = association.addProperty("memberEnd", true).setRequired();
        CMOFProperty propertyAssociation = property.addProperty("association", false);
        CMOFProperty.opposites(memberEnd, propertyAssociation);
        CMOFProperty.opposites(association.addProperty("ownedEnd", true).subsets(memberEnd, ownedMember),
                               property.addProperty("owningAssociation", false)
                                   .subsets(propertyAssociation, namespace));
        property.addProperty("lowerValue", false).subsets(ownedElement);
        property.addProperty("upperValue", false).subsets(ownedElement);

        CMOFClass dependency = uml.addClass("Dependency", packageable);
        // UML needs at least one client and one supplier, but neither is marked required here, so
        // deleting one leaves the Dependency in place with that end removed.
        dependency.addProperty("client", true);
        dependency.addProperty("supplier", true);
        uml.addClass("LiteralInteger", packageable).addProperty("value", false);
        uml.addClass("LiteralUnlimitedNatural", packageable).addProperty("value", false);
        return uml;
    }
}

package oracle.uml.v2.usecase.html.bean;

import oracle.mof.cmof.DynamicClass;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.UMLPackage;

/**
* Internal representation of a package
*/
public class TPackage
extends TBean
{
  /**
  * Returns true if this facility object can be represented by this class
  */
  public static boolean isPackage(FacilityObject fo)
  {
    DynamicClass type = fo.get(MOFObject.META_CLASS);
    // As with the other type checks, assumes the metaclass is a DynamicClass.
    return type.isTypeOf(UMLPackage.ELEMENT$);
  }

  public TPackage(FacilityObject fo)
  {
    // Uses the qualified name, so the identifier of a package already contains its full path, and
    // getFullName appends to it with '.'.
    this(fo, fo.get(NamedElement.QUALIFIED_NAME));
  }
  
  public TPackage(Object mappedElement, String packageName)
  {
    super(mappedElement, packageName, new Integer(0));
  }
  
  public String toString()
  {
    return "package " + getIdentifier();
  }

}

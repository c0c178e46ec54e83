/*
 * Wraps a model element whose metaclass is the UML actor as a classifier bean. The facility-object
 * constructor is reached through TClassifier.createClassifier, while the public constructors take
 * already-resolved ids, names, container and reference arrays and pass them to TClassifier, which
 * copies each array and stores an empty one for null.
 */
package oracle.uml.v2.usecase.html.bean;

import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.DynamicClass;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.metamodel.Actor;

/**
* Internal representation of a classifier
*/
public class TActor
extends TClassifier
{
  /**
  * Returns true if this facility object can be represented by this class
  */
  public static boolean isActor(FacilityObject fo)
  {
    DynamicClass type = fo.get(MOFObject.META_CLASS);
    // createClassifier tries the use case and scope tests first, so an element that also passes
    // either of those is never built as an actor.
    return type.isTypeOf(Actor.ELEMENT$);
  }
  
  TActor(FacilityObject fo, int partial)
  { 
    super(fo, Actor.ELEMENT$, partial);
  }
 
  public TActor(Object mappedElement, 
             String id,
             String className, TBean container,
             TReference.TScope[] scopes, 
            TReference.TSuperType[] superTypes, 
             TReference.TBy[] backreferences, 
             int partial)
  {
     // Fixes the meta type to the actor element so callers need not supply it.
     this(mappedElement, 
           Actor.ELEMENT$, id, className, container, scopes, superTypes, backreferences, partial);
  }
  
  public TActor(Object mappedElement, 
                 ClassConstant metaType,
                 String id,
                 String className, TBean container,
                 TReference.TScope[] scopes, 
                 TReference.TSuperType[] superTypes, 
                 TReference.TBy[] backreferences,
                 int partial)
  {
    super(mappedElement, metaType, id, className, container, scopes, superTypes,
          backreferences, partial);
  } 
  
}

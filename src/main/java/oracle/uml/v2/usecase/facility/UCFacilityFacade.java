/*
 * Static helpers that build and query use-case models in a MOF facility: actors, use cases,
 * subjects (UMLClass elements carrying a "uml_uc:Subject" comment) and the Association, Extend,
 * Include and Generalization links between them. Creation methods take a Transaction and create
 * instances through it, passing the optional args map to createInstance when it is non-null. Read
 * methods work on FacilityObjects directly or run a Query through Facility.execute. A subject
 * stores its scope in two places: use cases go in its useCase list, and actors or nested subjects
 * become owned attributes typed by them. Because of that layout, addToSubject, removeFromSubject,
 * isSubjectOf, getScopeOf and getScope must agree on it.
 */
package oracle.uml.v2.usecase.facility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.mof.cmof.CMOFProperty;
import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.DynamicClass;
import oracle.mof.cmof.MetaModelManager;
import oracle.mof.ide.addin.MOFHook;
import oracle.mof.ide.addin.ProjectFacilityManager;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.Query;
import oracle.mof.model.QueryFacility;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.uml.v2.metamodel.Actor;
import oracle.uml.v2.metamodel.Association;
import oracle.uml.v2.metamodel.Classifier;
import oracle.uml.v2.metamodel.Comment;
import oracle.uml.v2.metamodel.Element;
import oracle.uml.v2.metamodel.Extend;
import oracle.uml.v2.metamodel.ExtensionPoint;
import oracle.uml.v2.metamodel.Generalization;
import oracle.uml.v2.metamodel.Include;
import oracle.uml.v2.metamodel.LiteralInteger;
import oracle.uml.v2.metamodel.LiteralUnlimitedNatural;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.Property;
import oracle.uml.v2.metamodel.UMLClass;
import oracle.uml.v2.metamodel.UMLPackage;
import oracle.uml.v2.metamodel.UseCase;
import oracle.uml.v2.modeler.graphic.util.NamespaceUtil;
import oracle.uml.v2.modeler.model.util.SearchByPropertyValue;

/**
 * a wrapper class around the metamodel & facility to make things easier.
 */
public class UCFacilityFacade {

  /**
   * Every type test in this class starts here, reading the element's metaclass so it can be
   * compared with isTypeOf against the metamodel constants.
   */
  public static DynamicClass getType(FacilityObject element) {
    return element.get(MOFObject.META_CLASS);
  }

  public static boolean isActor(DynamicClass type) {
    return type.isTypeOf(Actor.ELEMENT$);
  }

  public static boolean isUseCase(DynamicClass type) {
    return type.isTypeOf(UseCase.ELEMENT$);
  }

  /**
   * Helper method. Determines whether the given type may be a subject, i.e.
   * whether it is a UMLClass. A subject is a UMLClass whose comment has the
   * text "uml_uc:Subject"; that comment is not checked here.
   * 
   * @param type metaclass of a FacilityObject
   * @return true if type is a UMLClass.
   */
  public static boolean isSubject(DynamicClass type) {
    return type.isTypeOf(UMLClass.ELEMENT$);
  }
  
  /**
   * Stricter than the DynamicClass overload: the object must be a UMLClass and also own a comment
   * whose body equals "uml_uc:Subject" exactly.
   */
  public static boolean isSubject (FacilityObject object) {
    DynamicClass type = getType(object);
    return type.isTypeOf(UMLClass.ELEMENT$) && hasComment(object, "uml_uc:Subject");
  }

  public static boolean isPackage(DynamicClass type) {
    return type.isTypeOf(UMLPackage.ELEMENT$);
  }

  /**
   * Used only by createCommunicate to decide whether both ends are allowed to be linked.
   */
  private static boolean isActorOrUsecase(DynamicClass type) {
    return type.isTypeOf(UseCase.ELEMENT$) || type.isTypeOf(Actor.ELEMENT$);
  }

  /**
   * Reads the element's UUID property; it must be non-null, since toString is called on it
   * directly.
   */
  public static String getUniqueId(FacilityObject fo) {
    return fo.get(MOFObject.UUID).toString();
  }

  public static TransactionObject createCommunicate(Transaction t, TransactionObject end1, TransactionObject end2) {
    return createCommunicate(t, end1, end2, null);
  }

  /**
   * Builds an association with two named Property ends: end1 with multiplicity 1..1 and end2 with
   * 0..1, each typed by the matching argument. It returns null when the condition below rejects
   * the pair, so callers must check the result.
   */
  public static TransactionObject createCommunicate(Transaction t, 
      TransactionObject end1, TransactionObject end2, Map<?,?> args) {
    TransactionObject comm = null;

    DynamicClass end1Type = getType(end1);
    DynamicClass end2Type = getType(end2);

    // Passes when both ends are actors or use cases, or when the two metaclasses differ. For
    // example, actor–use case and actor–UMLClass pass, but two plain UMLClass ends share one
    // metaclass and are refused.
    if (isActorOrUsecase(end1Type) && isActorOrUsecase(end2Type)
        || !end1Type.equals(end2Type)) {
      // The ends are linked to the association through OWNING_ASSOCIATION on each Property, not by
      // adding them to a list on the association.
      comm = (args == null) ? t.createInstance(Association.ELEMENT$) 
                : t.createInstance(Association.ELEMENT$, args);

      TransactionObject e1 = t.createInstance(Property.ELEMENT$);
      e1.set(Property.NAME, "end1");
      e1.set(Property.OWNING_ASSOCIATION, comm);
      e1.set(Property.TYPE, end1);

      // Bounds are literal objects whose VALUE is set as a string, not as a number.
      TransactionObject lower = t.createInstance(LiteralInteger.ELEMENT$);
      lower.set(LiteralInteger.VALUE, "1");
      e1.set(Property.LOWER_VALUE, lower);

      TransactionObject upper = t.createInstance(LiteralUnlimitedNatural.ELEMENT$);
      upper.set(LiteralUnlimitedNatural.VALUE, "1");
      e1.set(Property.UPPER_VALUE, upper);

      TransactionObject e2 = t.createInstance(Property.ELEMENT$);
      e2.set(Property.NAME, "end2");
      e2.set(Property.OWNING_ASSOCIATION, comm);
      e2.set(Property.TYPE, end2);

      // lower and upper are reassigned to fresh literals for end2; reusing end1's literals would
      // attach the same object to two properties.
      lower = t.createInstance(LiteralInteger.ELEMENT$);
      lower.set(LiteralInteger.VALUE, "0");
      e2.set(Property.LOWER_VALUE, lower);

      upper = t.createInstance(LiteralUnlimitedNatural.ELEMENT$);
      upper.set(LiteralUnlimitedNatural.VALUE, "1");
      e2.set(Property.UPPER_VALUE, upper);
    }
    
    return comm;
  }

  @SuppressWarnings("unchecked")
  public static TransactionObject createExtend(Transaction t, 
      TransactionObject extendedCase, TransactionObject extension) {
    return createExtend(t, extendedCase, extension, null);
  }

  /**
   * The extended case must be a use case, since its extension-point list is read without a type
   * check. A use case made by createUseCase always has "DefaultExtensionPoint" first, so the
   * extend is located there.
   */
  @SuppressWarnings("unchecked")
  public static TransactionObject createExtend(Transaction t, 
      TransactionObject extendedCase, TransactionObject extension, Map<?,?> args) {
    TransactionObject extend = (args == null) ? t
        .createInstance(Extend.ELEMENT$) : t
        .createInstance(Extend.ELEMENT$, args);
    // Both ends are set before the extension location is added, so the extend is complete even
    // when the extended case has no extension points.
    extend.set(Extend.EXTENDED_CASE, extendedCase);
    extend.set(Extend.EXTENSION, extension);

    ListSet<TransactionObject> extensionPoints = (ListSet) extendedCase
        .get(UseCase.EXTENSION_POINT);
    // Takes only the first extension point of the extended case; with none, the extend has no
    // location.
    if (!extensionPoints.isEmpty()) {
      TransactionObject extPoint = extensionPoints.get(0);
      ListSet<TransactionObject> extensionLocations = (ListSet) extend
          .get(Extend.EXTENSION_LOCATION);
      extensionLocations.add(extPoint);
    }

    return extend;
  }

  public static TransactionObject createInclude(Transaction t, 
      TransactionObject includingCase, TransactionObject addition) {
    return createInclude(t, includingCase, addition, null);
  }

  /**
   * Only the two ends are set; no check is made on the types of includingCase or addition.
   */
  public static TransactionObject createInclude(Transaction t, 
      TransactionObject includingCase, TransactionObject addition, Map<?,?> args) {
    TransactionObject include = args == null ? t.createInstance(Include.ELEMENT$) : 
      t.createInstance(Include.ELEMENT$, args);
    include.set(Include.INCLUDING_CASE, includingCase);
    include.set(Include.ADDITION, addition);
    return include;
  }

  public static TransactionObject createGeneralization(Transaction t, 
      TransactionObject specific, TransactionObject general) {
    return createGeneralization(t, specific, general, null);
  }

  /**
   * The specific element is the child and the general element the parent; swapping the arguments
   * reverses the inheritance.
   */
  public static TransactionObject createGeneralization(Transaction t,
      TransactionObject specific, TransactionObject general, Map<?, ?> args) {
    TransactionObject generalization = (args == null) ? t
        .createInstance(Generalization.ELEMENT$) : t.createInstance(
        Generalization.ELEMENT$, args);

    generalization.set(Generalization.SPECIFIC, specific);
    generalization.set(Generalization.GENERAL, general);

    return generalization;
  }

  /**
   * Same effect as createScopeOf; only the argument order differs, with the child first here.
   */
  public static void createScope(Transaction t, TransactionObject child, 
      TransactionObject subject) {
    addToSubject(t, subject, child);
  }

  /**
   * Subject first, then child, matching addToSubject's own order.
   */
  public static void createScopeOf(Transaction t, TransactionObject subject, 
      TransactionObject child) {
    addToSubject(t, subject, child);
  }

  public static TransactionObject createActor(Transaction t, Map<?, ?> args) {
    TransactionObject actor = (args == null) ?
      t.createInstance(Actor.ELEMENT$): 
        t.createInstance(Actor.ELEMENT$, args);
    return actor;
  }

  /**
   * Each use case is created with one extension point named "DefaultExtensionPoint". createExtend
   * relies on that to find an extension location.
   */
  @SuppressWarnings( "unchecked")
  public static TransactionObject createUseCase(Transaction t, Map<?, ?> args) {
    TransactionObject useCase = (args == null) 
        ? t.createInstance(UseCase.ELEMENT$) 
            : t.createInstance(UseCase.ELEMENT$, args);

    // The extension point is created without an owner and gains one only when it is added to the
    // use case's list below.
    TransactionObject ep = t.createInstance(ExtensionPoint.ELEMENT$);
    
    ListSet<TransactionObject> extensionPoints = (ListSet)useCase.get(UseCase.EXTENSION_POINT);
    ep.set(NamedElement.NAME, "DefaultExtensionPoint");
    extensionPoints.add(ep);

    return useCase;
  }

  /**
   * Creates a plain UMLClass only; it does not add the "uml_uc:Subject" comment that
   * isSubject(FacilityObject) and findUseCaseClassifiers look for.
   */
  public static TransactionObject createSubject(Transaction t, Map<?,?> args) {
    TransactionObject subject = (args == null) ?
      t.createInstance(UMLClass.ELEMENT$):
        t.createInstance(UMLClass.ELEMENT$, args);
    return subject;
  }

  /**
   * Does nothing unless subject is a UMLClass and child is a use case, actor or UMLClass. Calling
   * it again with the same pair adds nothing, because both branches check for an existing entry
   * first.
   */
  @SuppressWarnings("unchecked")
  public static void addToSubject(Transaction t, 
      TransactionObject subject, TransactionObject child) {
    
    DynamicClass subjectType = getType(subject);
    DynamicClass childType = getType(child);

    if (isSubject(subjectType)) {
      // A use case is referenced through the subject's useCase list; it is not made an owned
      // element, so its namespace does not change.
      if (isUseCase(childType)) {
        ListSet<TransactionObject> usecases = (ListSet) subject
            .get(Classifier.USE_CASE);
        if (!usecases.contains(child)) {
          usecases.add(child);
        }
      } else if (isActor(childType) || isSubject(childType)) {
        // A property typed by the child is created only when the child is not already present.
        ListSet<TransactionObject> attrs = (ListSet) subject
            .get(UMLClass.OWNED_ATTRIBUTE);

        // don't add the child unless it is not already present as the type
        // of an attribute.
        boolean alreadyContained = false;
        // Scans the existing attributes for one already typed by the child. Untyped attributes are
        // skipped.
        for (TransactionObject attr : attrs) {
          FacilityObject type = attr.get(Property.TYPE);
          if ((type != null) && type.equals(child)) {
            alreadyContained = true;
            break;
          }
        }
        if (!alreadyContained) {
          // The new attribute gets only a TYPE: no name and no association. getScope depends on
          // the missing association to tell these attributes apart from association ends.
          TransactionObject prop = t.createInstance(Property.ELEMENT$);
          prop.set(Property.TYPE, child);
          attrs.add(prop);
        }
      }
    }
  }

  /**
   * Reverses addToSubject. A use case is only removed from the useCase list and remains in the
   * model, while the matching attribute is removed and deleted. Only the first attribute typed by
   * the child is removed.
   */
  @SuppressWarnings("unchecked")
  public static void removeFromSubject(TransactionObject oldSubject, 
      TransactionObject childToRemove) {
    DynamicClass subjectType = getType(oldSubject);

    if (isSubject(subjectType)) {
      DynamicClass childType = getType(childToRemove);
      if (isUseCase(childType)) {
        ListSet<TransactionObject> useCases = (ListSet) oldSubject
            .get(Classifier.USE_CASE);
        useCases.remove(childToRemove);
      } else if (isSubject(childType) || isActor(childType)) {
        ListSet<TransactionObject> attrs = (ListSet) oldSubject
            .get(UMLClass.OWNED_ATTRIBUTE);

        TransactionObject foundAttr = null;
        for (TransactionObject attr : attrs) {
          TransactionObject child = (TransactionObject) attr.get(Property.TYPE);
          if ((child != null) && child.equals(childToRemove)) {
            foundAttr = attr;
            break;
          }
        }
        // The attribute is taken out of the list before delete is called on it.
        if (foundAttr != null) {
          attrs.remove(foundAttr);
          foundAttr.delete();
        }
      }
    }
  }

  /**
   * Gathers the subject's scope as a set, so a use case that is both referenced and owned appears
   * once. It returns an empty list when the argument is not a UMLClass.
   */
  @SuppressWarnings("unchecked")
  public static List<? extends FacilityObject> getScopeOf(FacilityObject subject) {
    HashSet<FacilityObject> set = new HashSet<FacilityObject>();
    DynamicClass subjectType = getType(subject);
    if (isSubject(subjectType)) {
      ListSet<FacilityObject> useCases = (ListSet) subject
          .get(Classifier.USE_CASE);
      set.addAll(useCases);
      ListSet<FacilityObject> ownedUseCases = (ListSet) subject
          .get(Classifier.OWNED_USE_CASE);
      set.addAll(ownedUseCases);

      ListSet<FacilityObject> attrs = (ListSet) subject
          .get(UMLClass.OWNED_ATTRIBUTE);
      // Any attribute typed by an actor or a UMLClass counts. The "uml_uc:Subject" comment is not
      // checked, because the DynamicClass overload of isSubject is used.
      for (FacilityObject attr : attrs) {
        FacilityObject child = attr.get(Property.TYPE);
        if (child != null) {
          DynamicClass childType = getType(child);
          if (isSubject(childType) || isActor(childType)) {
            set.add(child);
          }
        }
      }
    }
    // The order of the result follows HashSet iteration and is not stable across calls.
    return new ArrayList<FacilityObject>(set);
  }

  /**
   * The owning subject is the subject that this use case is owned by. We get
   * this by using the NameSpace property of the use case. If the given object
   * is not a use case or its namespace is not a UMLClass (e.g. a package),
   * this method returns null.
   */
  public static FacilityObject getOwningSubject(FacilityObject useCase) {
    DynamicClass type = getType(useCase);
    if (isUseCase(type)) {
      return getOwningSubjectImpl(useCase);
    } else {
      return null;
    }
  }

  /**
   * Skips the use-case type check so that getScope, which has already checked the type, can reuse
   * it.
   */
  private static FacilityObject getOwningSubjectImpl(FacilityObject useCase) {
    FacilityObject nameSpace = useCase
        .get(NamedElement.NAMESPACE);
    if (nameSpace != null) {
      DynamicClass nameSpaceClass = getType(nameSpace);
      if (isSubject(nameSpaceClass)) {
        return nameSpace;
      }
    }
    return null;
  }

  /**
   * Works in the opposite direction from getScopeOf: it finds the subjects that contain the given
   * element. The result is empty for any other element type.
   */
  @SuppressWarnings("unchecked")
  public static List<? extends FacilityObject> getScope(FacilityObject scoped) {
    HashSet<FacilityObject> set = new HashSet<FacilityObject>(10);

    DynamicClass scopedType = getType(scoped);
    // For a use case, the subjects it lists and its owning namespace subject are combined, and the
    // set removes a duplicate when both are the same object.
    if (isUseCase(scopedType)) {
      ListSet<FacilityObject> subjects = (ListSet<FacilityObject>) 
            scoped.get(UseCase.SUBJECT);
      set.addAll(subjects);
      FacilityObject owningSubject = getOwningSubjectImpl(scoped);
      if (owningSubject != null) {
        set.add(owningSubject);
      }
    } else if (isSubject(scopedType) || isActor(scopedType)) {
      Facility facility = scoped.getFacility();
      MetaModelManager mmmgr = facility.getManager();
      // Property.TYPE has no stored back-reference in the constant set, so the metamodel is asked
      // for its opposite property, which lists every Property typed by this element.
      CMOFProperty prop = (CMOFProperty)mmmgr.getElement(Property.TYPE);
      CMOFProperty oppositeType = prop.getOpposite();
      ListSet<FacilityObject> properties = (ListSet)scoped.get(oppositeType);
      for (FacilityObject property : properties) {
        FacilityObject assoc = property.get(Property.ASSOCIATION);
        // Properties that belong to an association, such as the ends createCommunicate builds, are
        // skipped; only plain attributes like those from addToSubject count as scope.
        if (assoc == null) {
          FacilityObject subject = property.get(Property.CLASS);
          if (subject != null) {
            set.add(subject);
          }
        }
      }
    }

    return new ArrayList<FacilityObject>(set);
  }

  /**
   * Appends a new Comment every time it is called, so the same text added twice gives two
   * comments.
   */
  @SuppressWarnings("unchecked")
  public static void addComment(Transaction t, TransactionObject to, 
      String text) {
    TransactionObject comment = t
        .createInstance(Comment.ELEMENT$);
    comment.set(Comment.BODY, text);
    
    ListSet<TransactionObject> comments = (ListSet)to.get(Element.OWNED_COMMENT);
    comments.add(comment);
  }

  /**
   * The match is on the exact, case-sensitive body; comments with a null body are ignored.
   */
  public static boolean hasComment(FacilityObject fo, String commentText) {
    @SuppressWarnings("unchecked")
    ListSet<FacilityObject> comments = (ListSet) fo
        .get(Element.OWNED_COMMENT);
    
    for (FacilityObject comment : comments) {
      String text = comment.get(Comment.BODY);
      if ((text != null) && text.equals(commentText)) {
        return true;
      }
    }

    return false;
  }
  
  /**
   * Try to match at least one comment on the given FacilityObject to any
   * of the comments in the given array. If we find a comment that matches
   * any element in 'commentTexts' array we return the array index.
   * 
   * @param fo a FacilityObject
   * @param commentTexts array of comments
   * @return array index of the comment that matched. -1 if none found.
   */
  public static int matchComment (FacilityObject fo, String[] commentTexts) {
    @SuppressWarnings("unchecked")
    ListSet<FacilityObject> comments = (ListSet) fo.get(Element.OWNED_COMMENT);
    
    // Comments are the outer loop, so the first owned comment that matches any text wins. With
    // comments ["x","b"] and texts ["a","b"], the result is 1; when a text repeats, the lowest
    // index is returned, and an empty array gives -1.
    for (FacilityObject comment : comments) {
      String text = comment.get(Comment.BODY);
      if (text != null) {
        for (int i=0; i<commentTexts.length; i++) {
          if (text.equals(commentTexts[i])) {
            return i;
          }
        }
      }
    }

    return -1;    
  }

  /**
   * Returns the comment bodies in owned order, leaving out null bodies.
   */
  @SuppressWarnings("unchecked")
  public static Collection<String> getComments(FacilityObject fo) {
    Collection<String> commentList = new ArrayList<String>(5);
    ListSet<FacilityObject> comments = (ListSet) fo.get(Element.OWNED_COMMENT);
    for (FacilityObject comment : comments) {
      String text = comment.get(Comment.BODY);
      if (text != null) {
        commentList.add(text);
      }
    }

    return commentList;
  }
  
  /**
   * Read-only counterpart of addToSubject, checking the same two storage places. Attribute types
   * are checked again, so an attribute typed by some other kind of element never matches.
   */
  @SuppressWarnings("unchecked")
  public static boolean isSubjectOf(FacilityObject subject, FacilityObject child) {

    boolean isSubjectOf = false;

    DynamicClass subjectType = getType(subject);
    if (isSubject(subjectType)) {
      DynamicClass childType = getType(child);
      if (isUseCase(childType)) {
        ListSet<FacilityObject> useCases = (ListSet) subject.get(Classifier.USE_CASE);
        for (FacilityObject useCase : useCases) {
          if (useCase.equals(child)) {
            isSubjectOf = true;
            break;
          }
        }
      } else if (isSubject(childType) || isActor(childType)) {
        ListSet<FacilityObject> attrs = (ListSet) subject.get(UMLClass.OWNED_ATTRIBUTE);
        for (FacilityObject attr : attrs) {
          FacilityObject attrType = attr.get(Property.TYPE);
          if (attrType != null) {
            DynamicClass attrTypeType = getType(attrType);
            if ((isSubject(attrTypeType) || isActor(attrTypeType)) 
                && attrType.equals(child)) {
              isSubjectOf = true;
              break;
            }
          }
        }      
      }
    }
    
    return isSubjectOf;
  }
  
  /**
   * Looks up the project's facility through the MOF add-in hook's facility manager.
   */
  public static Facility getFacility(Project project) {
    MOFHook hook = MOFHook.getHook();
    ProjectFacilityManager projectFacilityManager = hook.getFacilityManager();
    Facility facility = projectFacilityManager.getFacility(project);
    return facility;
  }
  
  /**
   * Walks up the namespace chain until it reaches a UMLPackage; fo itself is returned when it is a
   * package. It returns null when no enclosing package exists. fo must be non-null, because its
   * type is read before the loop test.
   */
  public static FacilityObject getPackage (FacilityObject fo) {
    FacilityObject object = fo;
    DynamicClass classType = getType(object);
    while (object != null && !classType.isTypeOf(UMLPackage.ELEMENT$)) {
      object = object.get(NamedElement.NAMESPACE);
      // classType is cleared with object so that the loop condition stops on a null object.
      classType = (object != null) ? getType(object) : null;
    }
    
    return object;
  }
  
  /**
   * Splits a dotted name at its last dot. For example, "a.b.C" gives package "a.b" and name "C",
   * and "C" gives a null package. "a.b." has an empty name and returns null without searching.
   */
  public static FacilityObject findByName (Facility facility, String qname) {
    FacilityObject found = null;
    int lastDotIdx = qname.lastIndexOf('.');
    String name = qname.substring(lastDotIdx + 1);
    
    if (!name.isEmpty()) {
      String pkgName = (lastDotIdx != -1) ? qname.substring(0, lastDotIdx) : null;
      found = findByName(facility, pkgName, name);
    }

    return found;
  }

  /**
   * A null or empty pkgName searches the facility roots. A package name that cannot be found, or
   * that resolves to something other than a UMLPackage, gives null instead of falling back to the
   * roots.
   */
  public static FacilityObject findByName (
      Facility facility, String pkgName, String elementName) {
    FacilityObject pkg = null;
    if (pkgName != null && pkgName.length() > 0) {
      pkg = NamespaceUtil.findPackage(facility, pkgName);
      if (pkg == null) {
        return null;
      } else {
        DynamicClass pkgClass = UCFacilityFacade.getType(pkg);
        if (!isPackage(pkgClass)) {
          return null;
        }
      }
    }

    // Only the package's direct packaged elements, or the roots, are searched; nested packages are
    // not entered.
    ObjectMatchByName nameMatcher = new ObjectMatchByName(pkg, elementName);
    FacilityObject found = facility.execute(nameMatcher);
    return found;
  }
  
  /**
   * Collects every actor, use case and tagged subject in the facility by walking the roots and all
   * nested packages.
   */
  public static Collection<? extends FacilityObject> findUseCaseClassifiers(Facility facility) {
    TypeMatcher matcher = new TypeMatcher(Actor.ELEMENT$, 
        UseCase.ELEMENT$, UMLClass.ELEMENT$) {

      // Narrows the base check: UMLClass matches count only if one of their comments is exactly
      // "uml_uc:Subject", the same rule as isSubject(FacilityObject). Values are read through the
      // QueryFacility rather than the object, because this runs inside a query.
      protected boolean isRightType(QueryFacility qf, FacilityObject object) {
        boolean rightType = super.isRightType(qf, object);
        if (rightType) {
          DynamicClass classType = qf.get(object, 
              MOFObject.META_CLASS);
          
          if (classType.isTypeOf(UMLClass.ELEMENT$)) {
            // classType is UMLClass. only use this in the case that it is a 
            // subject.
            
            @SuppressWarnings("unchecked")
            ListSet<FacilityObject> comments = (ListSet<FacilityObject>) qf.get(
                object, Element.OWNED_COMMENT);
            for (FacilityObject comment : comments) {
              String text = qf.get(comment, Comment.BODY);
              if ((text != null) && text.equals("uml_uc:Subject")) {
                return true;
              }
            }
            return false;
          }
        }
        
        return rightType;
      }     
    };
    
    return facility.execute(matcher);
  }
  
  /**
   * Query that matches by name within one level, either a package's contents or the facility roots
   * when no package is given.
   */
  private static class ObjectMatchByName implements Query<FacilityObject>{
    private FacilityObject m_pkg;
    private String m_elementName;
    
    ObjectMatchByName (FacilityObject pkg, String elementName) {
      m_pkg = pkg;
      m_elementName = elementName;
    }
    
    /**
     * The search is delegated to SearchByPropertyValue keyed on NamedElement.NAME; what it returns
     * for no match or several matches is decided there.
     */
    @SuppressWarnings("unchecked")
    public FacilityObject execute(QueryFacility qf) {
      Collection<? extends FacilityObject> elements = 
        (m_pkg != null) ?
         qf.get(m_pkg, UMLPackage.PACKAGED_ELEMENT) :
         qf.getRoots();
      
      SearchByPropertyValue<String> search = 
        new SearchByPropertyValue(NamedElement.NAME);
      
      FacilityObject found = search.search(qf, elements, m_elementName);
      return found;
    }
  }
  
  /**
   * Query that walks the facility depth-first and collects the elements whose metaclass matches
   * one of the given types. Packages are only walked through and are never added themselves.
   */
  private static class TypeMatcher implements Query<Collection<FacilityObject>> {
    private ClassConstant [] m_types;
    
    TypeMatcher(ClassConstant ... types) {
      m_types = types;
    }
    
    /**
     * Recursive step: a package's contents are searched with the same foundElements collection, so
     * matches from every depth end up in one list, in walk order.
     */
    @SuppressWarnings("unchecked")
    private void execute(QueryFacility qf, 
        Collection<? extends FacilityObject> elementsToSearch,
        Collection<FacilityObject> foundElements) {
      
      for (FacilityObject element : elementsToSearch) {
        DynamicClass classType = qf.get(element, MOFObject.META_CLASS);
        if (UCFacilityFacade.isPackage(classType)) {
          ListSet<? extends FacilityObject> packagedElements =
            qf.get(element, UMLPackage.PACKAGED_ELEMENT);
          // Empty packages are skipped rather than recursed into.
          if (packagedElements.size() > 0) {
            execute(qf, packagedElements, foundElements);
          }
        } else {
          if (isRightType(qf, element)) {
            foundElements.add(element);
          }
        }
      }
    }
    
    /**
     * True when the metaclass is of any listed type. Subclasses can override this to add further
     * conditions, as findUseCaseClassifiers does.
     */
    protected boolean isRightType(QueryFacility qf, FacilityObject object) {
      DynamicClass classType = qf.get(object, MOFObject.META_CLASS);
      for (ClassConstant type : m_types) {
        if (classType.isTypeOf(type)) {
          return true;
        }
      }
      
      return false;
    }
    
    /**
     * Entry point called by Facility.execute; it starts the recursive walk at the facility roots.
     */
    @SuppressWarnings("unchecked")
    public Collection<FacilityObject> execute(QueryFacility qf) {
      Collection<FacilityObject> foundElements = new ArrayList<FacilityObject>(30);
      Collection<? extends FacilityObject> elementToSearch = 
        qf.getRoots();
      execute (qf, elementToSearch, foundElements);
      return foundElements;
    }

  }
 
  
}

/*
 * Replays edits made on the HTML use-case pages into a MOF facility, grouped as update groups of
 * add, update, delete and sub-group tasks. interpretUpdateGroup runs a group either inside the
 * facility itself, when that facility is already a Transaction, or inside a transaction it opens,
 * commits and rolls back on failure. For each group a context element is resolved first, from a
 * precondition task or from the parent classifier's id. Every task is then dispatched against that
 * context to handlers that create, rename, re-package or delete elements and relationships through
 * UCFacilityFacade. Adds are made idempotent by checking for an existing element or reference with
 * the same UUID before creating one.
 */
package oracle.uml.v2.usecase.html;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.util.Assert;
import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.DynamicClass;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.mof.model.ValidationException;
import oracle.uml.v2.metamodel.Classifier;
import oracle.uml.v2.metamodel.Extend;
import oracle.uml.v2.metamodel.Generalization;
import oracle.uml.v2.metamodel.Include;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.UMLPackage;
import oracle.uml.v2.metamodel.UseCase;
import oracle.uml.v2.modeler.graphic.util.NamespaceUtil;
import oracle.uml.v2.naming.UniqueNameCreator;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;
import oracle.uml.v2.usecase.html.bean.TActor;
import oracle.uml.v2.usecase.html.bean.TBean;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TPackage;
import oracle.uml.v2.usecase.html.bean.TReference;
import oracle.uml.v2.usecase.html.bean.TScope;
import oracle.uml.v2.usecase.html.bean.TUseCase;
import oracle.uml.v2.usecase.html.update.ActionEnumeration;
import oracle.uml.v2.usecase.html.update.UpdateGroup;
import oracle.uml.v2.usecase.html.update.UpdateTask;

/** FacilityUpdater: replays changes applied to the html in a facility transaction
 */
public class FacilityUpdater
{

  /**
   * Keeps the facility that every lookup, transaction and creation goes through; the three
   * secondary lists start empty and are emptied again at the start of each group.
   */
  public FacilityUpdater(Facility facility)
  {
    m_facility = facility;
    m_convert = new FacilityConverter();
    m_secondaryJotUpdates = new ArrayList();
    m_secondaryJotDeletes = new ArrayList();
    m_secondaryJotCreates = new ArrayList();
  }

  /**
   * Returns the element created by the group's precondition task, or null when the group has none.
   * When the facility is itself a Transaction, nothing is committed here and the owner of that
   * transaction decides its fate.
   */
  public FacilityObject interpretUpdateGroup(Transaction t,
                                             UpdateGroup group) throws Exception
  {
    m_secondaryJotCreates.clear();
    m_secondaryJotUpdates.clear();
    m_secondaryJotDeletes.clear();
    if (m_facility instanceof Transaction)
    {
      return interpretUpdateGroupInternal((Transaction)m_facility,
                                          group);
    }
    else
    {
      return interpretUpdateGroupEnsureTransaction(group);
    }
  }

  /**
   * Runs the group in its own transaction and commits it. On any failure the transaction is rolled
   * back and Exceptions and Errors are rethrown; other Throwables are only printed, and null is
   * returned.
   */
  private FacilityObject interpretUpdateGroupEnsureTransaction(
                                  UpdateGroup group) throws Exception
  {
    FacilityObject created = null;
    Transaction tm = null;
    try
    {
      tm = m_facility.startTransaction();
      created = interpretUpdateGroupInternal(tm, group);
      tm.commit();
    }
    catch (Throwable th_in)
    {
      if (th_in instanceof ValidationException)
      {
        Assert.println("TWJ has failed because:");
        Assert.printStackTrace(th_in);
      }
      try
      {
        tm.rollback();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      if (th_in instanceof Exception)
      {
        throw (Exception)th_in;
      }
      if (th_in instanceof Error)
      {
        throw (Error)th_in;
      }
      th_in.printStackTrace();
    }

    return created;
  }



  /**
   * The context comes either from running the precondition task, whose result is also the return
   * value, or from looking up the group parent's id in the facility. The remaining tasks then run
   * in list order against that one context. A delete precondition yields no context, so it is let
   * through explicitly, while any other null context is an error.
   */
  protected FacilityObject interpretUpdateGroupInternal(Transaction t,
                                       UpdateGroup group) throws Exception
  {
    FacilityObject created = null;
    FacilityObject context = null;
    UpdateTask precondition = group.getPreconditionTask();
    if (precondition != null)
    {
      // Only add, sub-group and delete can act as a precondition; update or any other action makes
      // the group uninterpretable and is rejected.
      if (precondition.getAction() == ActionEnumeration.s_ADD ||
          precondition.getAction() == ActionEnumeration.s_SUB_GROUP ||
          precondition.getAction() == ActionEnumeration.s_DELETE)
      {
        context = interpretUpdateTask(t, null, precondition);
        created = context;
      }
      else
      {
        throw new IllegalStateException("Don't quite know what to do " +
                                        "about this one");
      }
    }
    else
    {
      // this is the case where the precondition is part
      // of the bean stream
      // so we must find the context
      Object parent = group.getGroupParent();
      // The parent must be a TClassifier whose id parses as a URI; a malformed id fails here with
      // a URISyntaxException.
      String idStr = ((TClassifier)parent).getId();
      URI uri = new URI(idStr);
      context = m_facility.findObject(uri, false);
    }
    if (context != null ||
        (precondition != null && precondition.getAction() == ActionEnumeration.s_DELETE))
    {
      UpdateTask []tasks = group.getTaskList();
      int size = tasks.length;

      for (int counter = 0; counter < size; counter++)
      {
        interpretUpdateTask(t, context, tasks[counter]);
      }
    }
    else
    {
      throw new IllegalStateException("Context is null");
    }
    return created;
  }



  /**
   * The context is switched to its view inside t, so that edits made through it belong to this
   * transaction. Sub-groups recurse with their own precondition and context and ignore the one
   * passed here, and an unrecognised action does nothing and returns null.
   */
  protected FacilityObject interpretUpdateTask(Transaction t, FacilityObject context,
                                          UpdateTask task) throws Exception
  {
    ActionEnumeration action = task.getAction();
    // Null context is passed on unchanged, which happens for a precondition task that runs before
    // any context exists.
    if (context != null && !(context instanceof TransactionObject))
    {
      context = t.getTransactionObject(context);
    }
    if (action == ActionEnumeration.s_ADD)
    {
      return interpretAdd(t, (TransactionObject)context, task);
    }
    else if (action == ActionEnumeration.s_UPDATE)
    {
      return interpretUpdate(t, (TransactionObject)context, task);
    }
    else if (action == ActionEnumeration.s_DELETE)
    {
      return interpretDelete(t, (TransactionObject)context, task);
    }
    else if (action == ActionEnumeration.s_SUB_GROUP)
    {
      return interpretUpdateGroupInternal(t, task.getUpdateGroup());
    }

    return null;
  }

  private TransactionObject createActor(Transaction t, Map<PropertyConstant, URI> args)
  {
    return UCFacilityFacade.createActor(t, args);
  }

  private TransactionObject createUseCase(Transaction t, Map<PropertyConstant, URI> args)
  {
    return UCFacilityFacade.createUseCase(t, args);
  }

  /**
   * The subject is tagged with a "uml_uc:Subject" comment, because it is created through the
   * facade's subject factory and the tag marks it as a use-case subject.
   */
  private TransactionObject createSubject(Transaction t, Map<PropertyConstant, URI> args)
  {
    TransactionObject object = UCFacilityFacade.createSubject(t, args);
    UCFacilityFacade.addComment(t, object, "uml_uc:Subject");
    return object;
  }


  /**
   * Classifier beans create a new element and do not need the context; reference beans become a
   * relationship whose source is the context. Any other bean adds nothing.
   */
  protected FacilityObject interpretAdd(Transaction t, TransactionObject context,
                                   UpdateTask task) throws Exception
  {
    TBean primary = task.getPrimaryBean();
    if (primary instanceof TClassifier)
    {
      return interpretAddClassifier(t, (TClassifier)primary);
    }
    else if (primary instanceof TReference)
    {
      return interpretAddReference(t, context, (TReference)primary);
    }

    return null;
  }


  /**
   * Only classifier beans change the model: the context element is renamed and placed in the
   * bean's package. Update tasks for "by" references and for every other bean return null without
   * touching anything.
   */
  protected FacilityObject interpretUpdate(Transaction t, TransactionObject context,
                                      UpdateTask task) throws Exception
  {
    TBean primary = task.getPrimaryBean();
    if (primary instanceof TClassifier)
    {
      return interpretUpdateClassifier(t, (TClassifier)primary, context);
    }
    else if (primary instanceof TReference.TBy)
    {
      // "by" references are ignored
    }
    else
    {
      return null;
    }
    return null;
  }

  /**
   * For a classifier, the element is looked up by the bean's id rather than taken from the
   * context. When it is not found, only a message is printed and nothing is deleted, because
   * toDelete stays null.
   */
  public FacilityObject interpretDelete(Transaction t, FacilityObject context,
                                   UpdateTask task) throws Exception
  {
    TBean primary = task.getPrimaryBean();
    FacilityObject toDelete;
    if (primary instanceof TClassifier)
    {
      // find the classifier by its id
      String idStr = ((TClassifier)primary).getId();
      URI uri = new URI(idStr);
      context = m_facility.findObject(uri, false);
      if (context == null)
      {
        System.err.println("Can't find classifier to delete");
      }
      toDelete = context;
    }
    else if (primary instanceof TReference.TBy)
    {
      toDelete = null;
    }
    else if (primary instanceof TReference.TScope || primary instanceof TReference.TScopeOf)
    {
      // A scope link is a subject membership, and only the membership is removed. The bean maps
      // to the element whose page holds the link, its type to the element at the other end.
      TransactionObject element = t.getTransactionObject((FacilityObject)primary.getMappedElement());
      TransactionObject other =
        t.getTransactionObject((FacilityObject)((TReference)primary).getType().getMappedElement());
      if (primary instanceof TReference.TScope)
        UCFacilityFacade.removeFromSubject(other, element);
      else
        UCFacilityFacade.removeFromSubject(element, other);
      toDelete = null;
    }
    else if (primary instanceof TReference)
    {
      // For other references, the bean's mapped element is the relationship that gets deleted.
      toDelete = (FacilityObject)((TReference)primary).getMappedElement();
    }
    else
    {
      return null;
    }
    // The delete goes through the transaction view of the object, so it is undone if the enclosing
    // transaction rolls back.
    if (toDelete != null)
    {
      TransactionObject to = null;
      if (!(toDelete instanceof TransactionObject))
      {
        to = t.getTransactionObject(toDelete);
      }
      else
      {
        to = (TransactionObject)toDelete;
      }

      to.delete();
    }
    return null;
  }

  /**
   * Adding is idempotent: if the bean already carries a UUID that the facility knows, the existing
   * element is returned unchanged and nothing is created. Otherwise a use case, actor or subject
   * is created according to the bean type, and then it gets its name and package from
   * interpretUpdateClassifier.
   */
  public FacilityObject interpretAddClassifier(Transaction t,
                                             TClassifier bean) throws Exception
  {
    TransactionObject classifier = null;
    FacilityObject found = null;
    // check to make sure we haven't already done it
    URI uuid = bean.getUUID();
    if (uuid != null)
    {
      found = m_facility.findObject(uuid, false);
    }
    if (found != null)
    {
      Assert.println("Trying to add bean again " + bean.getFullName());
      return found;
    }

    Map<PropertyConstant, URI> args = null;
    String id = bean.getId();
    // Ids other than "0" are normalised to the urn:uuid: form and written back into the bean, so
    // that later lookups by this id find the created element; for example, id "abc" becomes
    // "urn:uuid:abc", and an id that already has the prefix is kept. When the id is "0", args
    // stays null and the facade chooses the UUID itself.
    if (!"0".equals(id))
    {
      String uuidStr = id.startsWith("urn:uuid:") ? id : "urn:uuid:" + id;
      bean.setId(uuidStr);
      URI newURI = new URI(uuidStr);
      args = new HashMap<PropertyConstant, URI>();
      args.put(MOFObject.UUID, newURI);
    }

    if (bean instanceof TUseCase)
    {
      classifier = createUseCase(t, args);
    }
    else if (bean instanceof TActor)
    {
      classifier = createActor(t, args);
    }
    else if (bean instanceof TScope)
    {
      classifier = createSubject(t, args);
    }
    return interpretUpdateClassifier(t, bean, classifier);
  }


  /**
   * Only package containers are resolved; a dotted identifier such as "a.b.c" becomes the path
   * "a/b/c", which NamespaceUtil finds or creates inside t. Any other container kind yields null,
   * and then the element is left where it is.
   */
  private TransactionObject getContainerFacilityObject(Transaction t, FacilityObject object, TBean container)
  {
    if (container instanceof TPackage)
    {
      String packagePath = null;

      packagePath = container.getIdentifier();
      packagePath = packagePath.replace('.', '/');
      FacilityObject fo = NamespaceUtil.findOrCreateNamespace(packagePath, t);

      if(fo instanceof TransactionObject)
      {
        return ((TransactionObject)fo);
      }
      else
      {
        return (t.getTransactionObject(fo));
      }
    }

    return null;
  }

  /**
   * Sets the element's name from the bean identifier and adds it to the container package's
   * packaged elements. The contains check keeps a repeated update from listing the element twice.
   * Returns the same classifier it was given.
   */
  public FacilityObject interpretUpdateClassifier(Transaction t, TClassifier bean,
             TransactionObject classifier) throws Exception
  {
    classifier.set(NamedElement.NAME, bean.getIdentifier());

    TBean container = bean.getContainer();
    TransactionObject containerFO = null;
    if (container != null)
    {
      containerFO = getContainerFacilityObject(t, classifier, container);
    }
    if (containerFO != null)
    {
        // need to put this element in the package
      ListSet<TransactionObject> elements = (ListSet)containerFO.get(UMLPackage.PACKAGED_ELEMENT);
      if(!elements.contains(classifier))
      {
        elements.add(classifier);
      }
    }

    return classifier;
}


  /**
   * Collects the relationship objects of the reference's model type that the element owns. Extend
   * and include are read only from use cases, generalization from any classifier, and every other
   * model type gives an empty list.
   */
  List <? extends FacilityObject>getReferences(FacilityObject object,
                                       TReference reference)
  {
    ClassConstant modelType = reference.getModelType();
    DynamicClass sourceType = UCFacilityFacade.getType(object);
    List refs = new ArrayList();
    if (modelType.equals(Extend.ELEMENT$))
    {
      if (UCFacilityFacade.isUseCase(sourceType))
      {
        ListSet<? extends FacilityObject> extendRefs =
          object.get(UseCase.EXTEND);
        refs.addAll(extendRefs);
      }
    }
    else if (modelType.equals(Include.ELEMENT$))
    {
      if (UCFacilityFacade.isUseCase(sourceType))
      {
        ListSet<? extends FacilityObject> includeRefs =
          object.get(UseCase.INCLUDE);
        refs.addAll(includeRefs);
      }
    }
    else if (modelType.equals(Generalization.ELEMENT$))
    {
      ListSet<? extends FacilityObject> genRefs =
        object.get(Classifier.GENERALIZATION);
      refs.addAll(genRefs);
    }
    return refs;
  }

  /**
   * Turns each relationship found by getReferences into the element at its far end: the extended
   * case, the included addition or the general classifier. Relationships without that end are
   * skipped. Scope and scope-of references add the facade's subject lists instead, so the result
   * can mix both kinds.
   */
  List <? extends FacilityObject>getReferenced(FacilityObject object,
                                            TReference reference)
  {
    List referencedElements = new ArrayList();
    List refs = getReferences(object, reference);
    Iterator iter = refs.iterator();
    while(iter.hasNext())
    {
      FacilityObject ref = (FacilityObject)iter.next();
      ClassConstant modelType = reference.getModelType();
      FacilityObject referenced = null;
      if (modelType.equals(Extend.ELEMENT$))
      {
        referenced = ref.get(Extend.EXTENDED_CASE);
      }
      else if (modelType.equals(Include.ELEMENT$))
      {
        // For include, the far end is the included case.
        referenced = ref.get(Include.ADDITION);
      }
      else if (modelType.equals(Generalization.ELEMENT$))
      {
        referenced = ref.get(Generalization.GENERAL);
      }
      if (referenced != null)
      {
        referencedElements.add(referenced);
      }
    }
    List scopesOf = null;
    if (reference instanceof TReference.TScopeOf)
    {
        scopesOf = UCFacilityFacade.getScopeOf(object);
    }
    else if (reference instanceof TReference.TScope)
    {
        scopesOf = UCFacilityFacade.getScope(object);
    }
    
    if (scopesOf != null)
    {
        referencedElements.addAll(scopesOf);
    }
    return referencedElements;
  }

  /**
   * Builds the relationship in t between source and dest, both switched to their transaction
   * views. Only extend, include and generalization return the new object; scope, scope-of and
   * communicate links return null even when something was created.
   */
  private FacilityObject createReference(Transaction t, TReference reference,
                                          FacilityObject source,
                                          FacilityObject dest, String uuid) throws Exception
  {
    ClassConstant modelType = reference.getModelType();
    DynamicClass sourceType = UCFacilityFacade.getType(source);
    TransactionObject to = null;
    TransactionObject destTO = dest instanceof TransactionObject ?
                                   (TransactionObject)dest : t.getTransactionObject(dest);
    TransactionObject srcTO = source instanceof TransactionObject ?
                                     (TransactionObject)source : t.getTransactionObject(source);

    Map<PropertyConstant, URI> args = null;
    // A UUID is only forced when it already has the urn:uuid: prefix; any other value, or null,
    // leaves args null so the facade chooses the UUID itself.
    if (uuid != null && uuid.startsWith("urn:uuid:"))
    {
      URI newURI = new URI(uuid);
      args = new HashMap<PropertyConstant, URI>();
      args.put(MOFObject.UUID, newURI);
    }
    if (modelType.equals(Extend.ELEMENT$))
    {
      if (UCFacilityFacade.isUseCase(sourceType))
      {
          // The facade receives the destination before the source here, the reverse of the include
          // and generalization calls below.
          to = UCFacilityFacade.createExtend(t, destTO, srcTO, args);
      }
    }
    else if (modelType.equals(Include.ELEMENT$))
    {
      if (UCFacilityFacade.isUseCase(sourceType))
      {
          to = UCFacilityFacade.createInclude(t, srcTO, destTO, args);
      }
    }
    else if (modelType.equals(Generalization.ELEMENT$))
    {
      to = UCFacilityFacade.createGeneralization(t, srcTO, destTO, args);
    }
    else if (reference instanceof TReference.TScope)
    {
      // The subject check takes its two ends in the opposite order from the scope-of branch below,
      // so each direction only skips a link that already exists in its own sense.
      if(!UCFacilityFacade.isSubjectOf(destTO,srcTO))
      {
          UCFacilityFacade.createScope(t, srcTO, destTO);
      }
    }
       else if (reference instanceof TReference.TScopeOf)
    {
      if(!UCFacilityFacade.isSubjectOf(srcTO,destTO))
      {
          UCFacilityFacade.createScopeOf(t, srcTO, destTO);
      }
    }
    else if (reference instanceof TReference.TCommunicate)
    {
        // A communication is tagged with a "uml_uc:Communicate" comment and then given a unique
        // name based on "Communication" within the source's package. It is added to that package
        // as well, and a source without a package aborts the whole group with an exception.
        TransactionObject comm = UCFacilityFacade.createCommunicate(t, srcTO, destTO, args);

        UCFacilityFacade.addComment(t, comm, "uml_uc:Communicate");

        // the communication is named uniquely and placed in the source's package
        FacilityObject packageObj = UCFacilityFacade.getPackage(srcTO);
        if(packageObj == null)
        {
            throw new Exception("element has no package");
        }

        UniqueNameCreator nameCreator = new UniqueNameCreator(
                    UMLPackage.PACKAGED_ELEMENT, "Communication");
        String uniqueName = nameCreator.create(packageObj);
        comm.set(NamedElement.NAME, uniqueName);
        
        TransactionObject packageTO = packageObj instanceof TransactionObject ?
                                   (TransactionObject)packageObj : t.getTransactionObject(packageObj);
        
        ListSet<TransactionObject> elements = (ListSet)packageTO.get(UMLPackage.PACKAGED_ELEMENT);
        
        elements.add(comm);

    }
    return to;
  }



  /**
   * Passes a null UUID, so any relationship created here gets a UUID chosen by the facade.
   */
  public FacilityObject interpretAddReference(Transaction t, TransactionObject context,
                                         FacilityObject otherEnd,
                                         TReference bean) throws Exception
  {
  return interpretAddReference(t, context, otherEnd, bean, null);
  }



  /**
   * "By" references are never created. Any other reference is skipped when the context already
   * reaches an element with the other end's UUID through the same kind of link. For example,
   * adding include A→B a second time returns null and leaves the model unchanged.
   */
  public FacilityObject interpretAddReference(Transaction t, TransactionObject context,
                                         FacilityObject otherEnd,
                                         TReference bean, String uuid) throws Exception
  {

    if (bean instanceof TReference.TBy)
    {
      return null;
    }

    // check hasn't already been added
    URI otherEndUUID = otherEnd.get(MOFObject.UUID);
    List <? extends FacilityObject> ofThisType = getReferenced(context, bean);
    Iterator iter = ofThisType.iterator();
     while(iter.hasNext())
     {
        FacilityObject fo = (FacilityObject)iter.next();
        URI uid = fo.get(MOFObject.UUID);
        // Every far end is expected to carry a UUID; the comparison is on the far-end element and
        // ignores the relationship's own UUID.
        if (uid.equals(otherEndUUID))
        {
          return null;
        }
     }

    return createReference(t, bean, context, otherEnd, uuid);
  }


  /**
   * Resolves the other end through its UUID, or else by its full name, as the import does. An
   * element that is found neither way means no reference is added and null is returned.
   */
  public FacilityObject interpretAddReference(Transaction t, TransactionObject context,
                                         TReference bean) throws Exception
  {
    FacilityObject otherEnd = null;
    TClassifier otherEndClassifier = bean.getType();
    URI otherEndUUID = otherEndClassifier.getUUID();
    if (otherEndUUID != null)
    {
      otherEnd = m_facility.findObject(otherEndUUID, false);
    }
    if (otherEnd == null)
    {
      otherEnd = UCFacilityFacade.findByName(m_facility, otherEndClassifier.getFullName());
    }
    if (otherEnd  != null)
    {
      return interpretAddReference(t, context, otherEnd, bean);
    }
    return null;
  }




  /**
   * The facility that every lookup in this class uses and, unless it is a Transaction, the one
   * that opens the transaction for each group.
   */
  private Facility m_facility;
  private FacilityConverter m_convert;
  private final List m_secondaryJotUpdates;
  private final List m_secondaryJotDeletes;
  private final List m_secondaryJotCreates;
  static int s_counter = 0;
  static int s_not_counter = 0;


}

/*
 * Connects the use case facility of the current project to a model transform: getClassifiers turns
 * the facility's use case classifiers into bean form keyed by full name for comparison, and apply
 * writes a set of accepted changes back inside a single facility transaction. apply runs renames,
 * additions, deletions and updates in that order and then commits; any exception from a pass rolls
 * the whole transaction back. The passes share m_failedTask: each primary loop records the task in
 * progress and rethrows, while applySecondaryUpdates returns the task whose references failed
 * without throwing, and apply turns that field into the TransformResult.
 */
package oracle.uml.v2.usecase.transform;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import oracle.ide.Ide;
import oracle.ide.feedback.FeedbackManager;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mof.util.ValidationUtil;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.mof.model.ValidationException;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;
import oracle.uml.v2.usecase.html.FacilityConverter;
import oracle.uml.v2.usecase.html.FacilityUpdater;
import oracle.uml.v2.usecase.html.bean.TBean;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TReference;
import oracle.uml.v2.usecase.html.update.ActionEnumeration;
import oracle.uml.v2.usecase.html.update.UpdateTask;

public class FacilityTransformModel implements TransformModel
{
  public FacilityTransformModel(ModelerContext context)
  {
    m_context = context;
    // The facility is resolved once from the project of the context, so a model instance keeps
    // writing to that project's facility.
    m_facility = UCFacilityFacade.getFacility(context.getIdeContext().getProject());
    
  }
  
  public Map<String, TClassifier> getClassifiers()
                 throws Exception
  {
    Collection<? extends FacilityObject> classifiersFObjects =
                          UCFacilityFacade.findUseCaseClassifiers(m_facility);
    FacilityConverter facilityConverter = new FacilityConverter();
    Collection<TClassifier> classifiers = facilityConverter.convert(classifiersFObjects);
    Map<String, TClassifier> classifierMap = new HashMap<String, TClassifier>();
    for(TClassifier classifier : classifiers)
    {
      // A later classifier with the same full name replaces the earlier map entry, so duplicates
      // by name keep only the last converted one.
      classifierMap.put(classifier.getFullName(), classifier);
    }
    return classifierMap;
  }
  
  public TransformResult apply(final Map<ActionEnumeration, Collection<TransformTask>> changes)
  {
    // One transaction spans all passes, so either all primary changes commit or none do.
    Transaction transaction = m_facility.startTransaction();
    // Cleared on each call so a task recorded by an earlier apply cannot leak into this result.
    m_failedTask = null;
    boolean rolledBack = false;
    try
    {
      FacilityUpdater facilityUpdater = new FacilityUpdater(m_facility);
      // Renames run first because they disable the add and delete rows for the renamed element,
      // and the later passes skip disabled tasks.
      Collection<TransformTask> renames = changes.get(ActionEnumeration.s_RENAME);
      // A missing action key or an empty collection simply skips that pass.
      if(renames != null && renames.size() > 0)
      {
        applyRename(facilityUpdater, transaction, renames, changes);
      }
      Collection<TransformTask> additions = changes.get(ActionEnumeration.s_ADD);
      if(additions != null && additions.size() > 0)
      {
        applyAdd(facilityUpdater, transaction, additions);
      }
      Collection<TransformTask> deletions = changes.get(ActionEnumeration.s_DELETE);
      if(deletions != null && deletions.size() > 0)
      {
        applyDelete(facilityUpdater, transaction, deletions);
      }
      Collection<TransformTask> updates = changes.get(ActionEnumeration.s_UPDATE);
      if(updates != null && updates.size() > 0)
      {
        applyUpdate(facilityUpdater, transaction, updates);
      }
      transaction.commit();
    }
    catch(ValidationException vex)
    {
      // Validation failures are shown in a dialog over the main window instead of being reported
      // as general exceptions; both paths roll back.
      ValidationUtil.showValidationException(Ide.getMainWindow(), vex);
      transaction.rollback();
      rolledBack = true;
    }
    catch(Exception e)
    {
      FeedbackManager.reportException(e);
      transaction.rollback(); 
      rolledBack = true;
    }

    // After a rollback m_failedTask names the task that was in progress when the exception was
    // thrown; it is null if the exception came from outside the loops, for example from the
    // commit, and the result is an error with no task.
    if(m_failedTask != null)
    {
      // This also happens without a rollback when a secondary reference pass recorded a task: the
      // commit has gone through, yet the result names that task.
      return(new TransformResult(m_failedTask));
    }
    else if(rolledBack)
    {
      return(new TransformResult(new TransformTask[0]));
    }
    else
    {
      // No rollback and no recorded task gives the success result.
      return(new TransformResult());
    }
  }
  
  /**
   * Deletes the facility object mapped to the primary classifier bean of each enabled task; a
   * failure records that task in m_failedTask and rethrows so apply rolls back.
   */
  private void applyDelete(FacilityUpdater facilityUpdater, 
                           Transaction transaction,
                           Collection<TransformTask> deletions)
                                          throws Exception
  {
    TransformTask currentTask = null;
    try
    {
      for(final TransformTask transformTask : deletions)
      {
        currentTask = transformTask;
        if(transformTask.isEnabled())
        {
          TClassifier classifier = (TClassifier)transformTask.getUpdateTask().getPrimaryBean();
          facilityUpdater.interpretDelete(transaction, 
                                          (FacilityObject)classifier.getMappedElement(),
                                          transformTask.getUpdateTask());
        }
      }
    }
    catch(Exception e)
    {
      m_failedTask = currentTask;
      throw e;
    }
  }
  
  private void applyUpdate(FacilityUpdater facilityUpdater,
                           Transaction transaction,
                           Collection<TransformTask> updates)
                                        throws Exception
  {
    Map <TClassifier, TransactionObject>updatedClassifiers =
                            new IdentityHashMap<TClassifier, TransactionObject>(30);
    TransformTask currentTask = null;
    try
    {
      for(final TransformTask transformTask : updates)
      {
        currentTask = transformTask;
        if(transformTask.isEnabled())
        {
          // The secondary bean describes the existing classifier and supplies the id used to find
          // it; the primary bean carries the values to write.
          TClassifier classifierToUpdate = (TClassifier)transformTask.getUpdateTask().getSecondaryBean();
          TClassifier newClassifier = (TClassifier)transformTask.getUpdateTask().getPrimaryBean();
          String id = classifierToUpdate.getId();
          // The id is parsed as a URI, so a malformed id throws URISyntaxException, which marks
          // this task as failed and rolls back.
          URI uri = new URI(id);
          FacilityObject classifierToUpdateFO = m_facility.findObject(uri, false);
          TransactionObject classifierToUpdateTO = transaction.getTransactionObject(classifierToUpdateFO);
          TransactionObject updated =
                           (TransactionObject)facilityUpdater.interpretUpdateClassifier(transaction, 
                                                                                        newClassifier,
                                                                                        classifierToUpdateTO);
                                                                      
          updatedClassifiers.put(classifierToUpdate, updated);
          // Recording the facility object lets applySecondaryUpdates find this classifier's
          // transaction object afterwards.
          transformTask.setAffectedObject(classifierToUpdateFO);
        }
      }
      // Records a secondary failure without throwing, which lets the primary updates commit; a
      // failure recorded by the add pass is kept.
      TransformTask failedTask = applySecondaryUpdates(facilityUpdater, updates, transaction);
      if(m_failedTask == null)
      {
        m_failedTask = failedTask;
      }
    }
    catch(Exception e)
    {
      m_failedTask = currentTask;
      throw e;
    }
  }
  
  /**
   * Creates a classifier for each enabled task, then adds or removes its references in a second
   * pass.
   */
  private void applyAdd(FacilityUpdater facilityUpdater,
                        Transaction transaction,
                        Collection<TransformTask> additions)
                                     throws Exception
  {
    Map<TClassifier, TransactionObject> createdClassifiers =
       new IdentityHashMap<TClassifier, TransactionObject>(30);
    TransformTask currentTask = null;
    try
    {
      for(final TransformTask transformTask : additions)
      {
        currentTask = transformTask;
        if(transformTask.isEnabled())
        {
          TClassifier classifier = (TClassifier)transformTask.getUpdateTask().getPrimaryBean();
          TransactionObject createdClassifier =
                  (TransactionObject)facilityUpdater.interpretAddClassifier(transaction, classifier);
          createdClassifiers.put(classifier, createdClassifier);
          // The created object is stored on the task for the reference pass that follows.
          transformTask.setAffectedObject(createdClassifier);
        }
      }
      // Unlike applyUpdate, this assignment replaces m_failedTask outright, including with null
      // when all references succeed.
      m_failedTask = applySecondaryUpdates(facilityUpdater,
                                           additions,
                                           transaction);
    
    }
    catch(Exception e)
    {
      m_failedTask = currentTask;
      throw e;
    }
  }
  
  /**
   * Walks the secondary tasks of each enabled task and applies only those whose primary bean is a
   * TReference: an ADD links the classifier to the other end found by full name, a DELETE removes
   * it, and other actions or bean kinds are ignored. Only the parent's enabled flag is checked.
   * The first exception stops the whole walk, and the returned task is the parent task in
   * progress, not the secondary task; null means every reference was applied.
   */
  private TransformTask applySecondaryUpdates(FacilityUpdater facilityUpdater,
                                              Collection<TransformTask> updates,
                                              Transaction transaction)
  {
    TransformTask currentTask = null;
    TransformTask failedTask = null;
    try
    {
      for(final TransformTask transformTask : updates)
      {
        currentTask = transformTask;
        if(transformTask.isEnabled())
        {
          UpdateTask updateTask = transformTask.getUpdateTask();
          ActionEnumeration action = updateTask.getAction();
          // The affected object was stored by the primary pass; its transaction object is the
          // classifier the references are attached to or removed from.
          FacilityObject classifierFO = (FacilityObject)transformTask.getAffectedObject();
          TransactionObject classifierTO = transaction.getTransactionObject(classifierFO);
          Collection<TransformTask> secondaryTasks = transformTask.getSecondaryTasks();
          for (TransformTask secondaryTask: secondaryTasks)
          {
            UpdateTask task = secondaryTask.getUpdateTask();
            TBean bean = task.getPrimaryBean();
            if(bean instanceof TReference)
            {
              TReference reference = (TReference)bean;
              TClassifier otherEnd = reference.getType();
              String fullName = otherEnd.getFullName();
              action = task.getAction();
              if(action == ActionEnumeration.s_ADD)
              {
                FacilityObject otherEndFO = UCFacilityFacade.findByName(m_facility, fullName);
                /* References to classifiers that cannot be found are skipped */
                if(otherEndFO != null)
                {
                  facilityUpdater.interpretAddReference(transaction, 
                                                        classifierTO, 
                                                        otherEndFO, 
                                                        reference);
                }
              }
              else if(action == ActionEnumeration.s_DELETE)
              {
                facilityUpdater.interpretDelete(transaction, classifierTO, task);
              }
            }
          }
        }
      }
    }
    catch(Exception e)
    {
      failedTask = currentTask;
    }
    return(failedTask);
  }
  
  private Collection<? extends FacilityObject> getClassifiers(final ModelerContext context)
  {
    Facility facility = UCFacilityFacade.getFacility(context.getIdeContext().getProject());
    return(UCFacilityFacade.findUseCaseClassifiers(facility));
    
  }
  
  /**
   * The element found by the page's guid takes the page's name, as applyUpdate updates an element.
   * The add and delete rows that the comparison by name lists for that element are left out.
   */
  private void applyRename(final FacilityUpdater facilityUpdater,
                           final Transaction transaction,
                           final Collection<TransformTask> renames,
                           final Map<ActionEnumeration, Collection<TransformTask>> changes)
                                         throws Exception
  {
    TransformTask currentTask = null;
    try
    {
      for(final TransformTask transformTask : renames)
      {
        currentTask = transformTask;
        if(transformTask.isEnabled())
        {
          TClassifier renamed = (TClassifier)transformTask.getUpdateTask().getPrimaryBean();
          // The renamed bean's id is parsed as a URI and resolves the existing element, so its
          // guid, not its name, decides what is renamed.
          FacilityObject classifierFO = m_facility.findObject(new URI(renamed.getId()), false);
          facilityUpdater.interpretUpdateClassifier(transaction, renamed,
                                                    transaction.getTransactionObject(classifierFO));
          // Runs only for enabled renames and before applyAdd and applyDelete read the flags, so a
          // disabled rename leaves the matching add and delete rows active.
          TransformTask.disableAddAndDelete(changes, renamed.getId());
        }
      }
    }
    catch(Exception e)
    {
      m_failedTask = currentTask;
      throw e;
    }
  }
  
  private ModelerContext m_context;
  private Facility m_facility;
  /**
   * Per-call state of apply; shared by the helper passes and read once all passes have finished.
   */
  private TransformTask m_failedTask;

}

/*
 * Compares the classifiers of a source model with those of a destination model, groups the
 * resulting tasks by action, and hands the chosen groups to the destination model to apply.
 * getTransformTasks() reads both classifier maps and builds rename tasks for classifiers that
 * share an id but differ in full name. It then adds the tasks that Util.generateUpdates produces
 * and files everything into lists keyed by action. While indexing destination ids, classifiers
 * that repeat an id build up in fields of the manager. Callers obtain the tasks first, may change
 * them, and then pass them to transform.
 */
package oracle.uml.v2.usecase.transform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.uml.v2.usecase.html.bean.TBean;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.update.ActionEnumeration;
import oracle.uml.v2.usecase.html.update.UpdateTask;
import oracle.uml.v2.usecase.html.update.Util;

public class TransformManager {

  /**
   * Supplies the imported side of the comparison; isImportingModel checks its runtime class.
   */
  private TransformModel m_sourceModel;

  /**
   * Supplies the existing side of the comparison and is the model that applies the tasks.
   */
  private TransformModel m_destModel;

  /**
   * Filled only by ids that fail isValidId; isValidId returns true for every id, so this list
   * stays empty.
   */
  private Collection<TClassifier> m_invalidIdClassifiers;

  /**
   * For each id seen more than once during indexing, the classifiers after the first; the first
   * one stays in the index only.
   */
  private Map<String, Collection<TClassifier>> m_duplicatedIdClassifiers;

  public TransformManager(TransformModel sourceModel, TransformModel destModel) {
    m_invalidIdClassifiers = new ArrayList();
    m_duplicatedIdClassifiers = new HashMap();

    m_sourceModel = sourceModel;
    m_destModel = destModel;
  }

  /**
   * Renames come first in the result, followed by one TransformTask per UpdateTask in the order
   * generateUpdates listed them.
   */
  private Collection<TransformTask> getClassifierTransformTasks(Collection<TClassifier> imported,
                                                                Collection<TClassifier> existing) {
    TBean[] importedArr = imported.toArray(new TBean[imported.size()]);
    TBean[] existingArr = existing.toArray(new TBean[existing.size()]);

    Collection<TransformTask> renames = getRenameTasks(imported, existing);
    List<UpdateTask> changes = new ArrayList<UpdateTask>(50);
    // The existing array goes before the imported one, the reverse of this method's parameter
    // order.
    Util.generateUpdates(changes, existingArr, importedArr);

    ArrayList<TransformTask> transformTasks = new ArrayList<TransformTask>(20);
    transformTasks.addAll(renames);

    for (UpdateTask task : changes) {
      // The TransformTask constructor builds the whole subtree of secondary tasks, so each
      // iteration can do a lot of work.
      TransformTask transformTask = new TransformTask(task);
      transformTasks.add(transformTask);
    }

    return transformTasks;
  }

  /**
   * The returned map holds a key only for actions that have at least one task.
   */
  private Map<ActionEnumeration, Collection<TransformTask>> getTransformTasks(Collection<TClassifier> imported,
                                                                              Collection<TClassifier> existing) {
    Collection<TransformTask> updateTasks = getClassifierTransformTasks(imported, existing);
    return sortClassifierChanges(updateTasks);

  }

  /**
   * Source classifiers become the imported side and destination classifiers the existing side;
   * exceptions from either getClassifiers call propagate.
   */
  public Map<ActionEnumeration, Collection<TransformTask>> getTransformTasks() throws Exception {

    Map<String, TClassifier> srcClassifiers = m_sourceModel.getClassifiers();
    Map<String, TClassifier> dstClassifiers = m_destModel.getClassifiers();

    return getTransformTasks(srcClassifiers.values(), dstClassifiers.values());
  }

  private boolean isValidId(String id) {
    // every id is currently accepted
    return true;
  }

  /**
   * Keeps the first classifier per id. For ids A, B, A the index holds A mapped to the first
   * classifier and B, and the third classifier is added under A in m_duplicatedIdClassifiers.
   */
  private Map<String, TClassifier> createIDIndex(Collection<TClassifier> classifiers) {
    Map<String, TClassifier> idIndex = new HashMap();

    for (TClassifier classifier : classifiers) {
      String id = classifier.getId();

      if (isValidId(id)) {
        if (!idIndex.containsKey(id)) {
          idIndex.put(id, classifier);
        } else {
          Collection<TClassifier> sameIDClassifiers = m_duplicatedIdClassifiers.get(id);
          if (sameIDClassifiers == null) {
            sameIDClassifiers = new ArrayList();
            m_duplicatedIdClassifiers.put(id, sameIDClassifiers);
          }

          sameIDClassifiers.add(classifier);
        }
      } else {
        m_invalidIdClassifiers.add(classifier);
      }
    }

    return idIndex;
  }

  /**
   * Get changes for renaming
   */
  private Collection<TransformTask> getRenameTasks(Collection<TClassifier> srcClassifiers,
                                                   Collection<TClassifier> dstClassifiers) {
    // A source classifier is compared only with the first destination classifier indexed under its
    // id. For example, src id 7 named pkg.Login against dst id 7 named pkg.SignIn gives a rename
    // with the source as primary bean and the destination as secondary.
    List<TransformTask> renames = new ArrayList();
    Map<String, TClassifier> dstIdIndexed = createIDIndex(dstClassifiers);

    for (TClassifier srcClassifier : srcClassifiers) {
      String srcId = srcClassifier.getId();

      if (!isValidId(srcId)) {
        continue;
      }

      TClassifier sameIdClassifier = dstIdIndexed.get(srcId);

      if (sameIdClassifier != null) {
        String srcName = srcClassifier.getFullName();
        String dstName = sameIdClassifier.getFullName();

        // srcName must be non-null, since equals is called on it.
        if (!srcName.equals(dstName)) {
          UpdateTask updateTask = new UpdateTask(ActionEnumeration.s_RENAME, srcClassifier, sameIdClassifier);
          TransformTask transformTask = new TransformTask(updateTask);
          renames.add(transformTask);
        }
      }
    }

    return renames;
  }

  /**
   * Sort classifier updates in group of action type
   */
  private Map<ActionEnumeration, Collection<TransformTask>> sortClassifierChanges(Collection<TransformTask> changes) {
    // Order within each group follows the input order, so renames stay ahead of later tasks that
    // share their action.
    Map<ActionEnumeration, Collection<TransformTask>> changeMap = new HashMap();
    for (TransformTask transformTask : changes) {
      UpdateTask updateTask = transformTask.getUpdateTask();
      ActionEnumeration action = updateTask.getAction();
      Collection<TransformTask> updateList = changeMap.get(action);

      if (updateList == null) {
        updateList = new ArrayList();
        changeMap.put(action, updateList);
      }

      updateList.add(transformTask);
    }

    return changeMap;
  }

  /**
   * True only if the source is an HTMLTransformModel instance; a null source gives false.
   */
  public boolean isImportingModel() {
    return m_sourceModel instanceof HTMLTransformModel;
  }

  /**
   * The destination model alone decides how to treat the groups, including any tasks the caller
   * disabled.
   */
  public TransformResult transform(Map<ActionEnumeration, Collection<TransformTask>> transformTasks) {

    return m_destModel.apply(transformTasks);
  }

}

/*
 * Wraps one UpdateTask with an enabled flag, an optional HTML template, a caller-supplied affected
 * object and a classifier kind derived from its primary bean. On construction it builds a tree of
 * secondary tasks. A classifier that is added or deleted yields reference tasks with the same
 * action, and an updated classifier yields the nested updates from Util.generateUpdates. Each
 * secondary task is itself a TransformTask with its own secondaries. disableAddAndDelete switches
 * off top-level add and delete entries for one id in a grouped task map.
 */
package oracle.uml.v2.usecase.transform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import oracle.uml.v2.usecase.html.bean.TActor;
import oracle.uml.v2.usecase.html.bean.TBean;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TReference;
import oracle.uml.v2.usecase.html.bean.TUseCase;
import oracle.uml.v2.usecase.html.update.ActionEnumeration;
import oracle.uml.v2.usecase.html.update.UpdateGroup;
import oracle.uml.v2.usecase.html.update.UpdateTask;
import oracle.uml.v2.usecase.html.update.Util;

public class TransformTask {

  private UpdateTask m_task;

  /**
   * Only stored and returned here; no logic in this class reads it.
   */
  private Object m_affectedObject;

  private Collection<TransformTask> m_secondaryTasks;

  /**
   * Every task starts enabled.
   */
  private boolean m_enabled = true;

  private String m_HTMLTemplate;

  private ClassifierType m_type;

  public void setAffectedObject(Object affectedObject) {
    m_affectedObject = affectedObject;
  }

  public Object getAffectedObject() {
    return m_affectedObject;
  }

  public enum ClassifierType {
    ACTOR, USECASE, SUBJECT
  };

  /**
   * m_type falls back to SUBJECT for any primary bean that is not an actor or a use case,
   * including reference beans and null.
   */
  public TransformTask(UpdateTask task) {
    m_task = task;

    // Built eagerly, so constructing one task constructs its full subtree.
    m_secondaryTasks = getSecondaryUpdateTasks(task);

    TBean primary = task.getPrimaryBean();
    if (primary instanceof TActor) {
      m_type = ClassifierType.ACTOR;
    } else if (primary instanceof TUseCase) {
      m_type = ClassifierType.USECASE;
    } else {
      m_type = ClassifierType.SUBJECT;
    }
  }

  public UpdateTask getUpdateTask() {
    return m_task;
  }

  public void setEnabled(boolean enabled) {
    m_enabled = enabled;
  }

  public boolean isEnabled() {
    return m_enabled;
  }

  public void setHTMLTemplate(String HTMLTemplate) {
    m_HTMLTemplate = HTMLTemplate;
  }

  public String getHTMLTemplate() {
    return m_HTMLTemplate;
  }

  public ClassifierType getType() {
    return m_type;
  }

  /**
   * Renames and non-classifier beans get an empty collection. Add or delete gives one task per
   * reference with no secondary bean. Update keeps every task that generateUpdates returns for the
   * pair except the update of the primary classifier itself.
   */
  private Collection<TransformTask> getSecondaryUpdateTasks(UpdateTask primaryTask) {
    Collection<TransformTask> secondaryTasks = new ArrayList<TransformTask>(20);

    if (primaryTask.getAction() == ActionEnumeration.s_RENAME) {
      return secondaryTasks;
    }

    TBean bean = primaryTask.getPrimaryBean();
    if (bean instanceof TClassifier) {
      TClassifier primary = (TClassifier) bean;
      ActionEnumeration action = primaryTask.getAction();

      if (action == ActionEnumeration.s_ADD || action == ActionEnumeration.s_DELETE) {
        List<TReference> references = primary.getReferences();
        for (TReference reference : references) {
          UpdateTask task = new UpdateTask(action, reference, null);
          TransformTask transformTask = new TransformTask(task);
          secondaryTasks.add(transformTask);
        }
      }

      if (action == ActionEnumeration.s_UPDATE) {
        // Assumes the secondary bean of an update is a TClassifier; any other bean throws
        // ClassCastException.
        TClassifier secondary = (TClassifier) primaryTask.getSecondaryBean();
        UpdateGroup updateGroup = Util.generateUpdates(secondary, primary);
        UpdateTask[] tasks = updateGroup.getTaskList();

        for (UpdateTask updateTask : tasks) {
          // The identity check drops the entry that restates this task, which would otherwise
          // duplicate it and rebuild the same subtree.
          if (updateTask.getAction() == ActionEnumeration.s_UPDATE && updateTask.getPrimaryBean() == primary) {
            continue;
          }

          TransformTask transformTask = new TransformTask(updateTask);
          secondaryTasks.add(transformTask);
        }
      }
    }

    return secondaryTasks;
  }

  public Collection<TransformTask> getSecondaryTasks() {
    return m_secondaryTasks;
  }

  /** Leaves out the add and delete rows of the classifier with the id (a renamed one). */
  static void disableAddAndDelete(Map<ActionEnumeration, Collection<TransformTask>> changes, String id) {
    // Absent groups count as empty. Only top-level tasks in the map are visited, so their
    // secondary tasks keep their own flags. Each add or delete primary bean is cast to
    // TClassifier, and id must be non-null because equals is called on it.
    for (ActionEnumeration action : new ActionEnumeration[] { ActionEnumeration.s_ADD, ActionEnumeration.s_DELETE }) {
      for (TransformTask task : changes.getOrDefault(action, new ArrayList<TransformTask>())) {
        if (id.equals(((TClassifier) task.getUpdateTask().getPrimaryBean()).getId())) {
          task.setEnabled(false);
        }
      }
    }
  }
}

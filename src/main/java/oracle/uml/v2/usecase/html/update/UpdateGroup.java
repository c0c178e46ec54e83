/*
 * Bundles the beans and tasks of one GUI update: a group parent, a secondary bean to compare
 * against, an optional precondition task, a task array and a rename flag. All fields are final and
 * set once in the constructor.
 */
package oracle.uml.v2.usecase.html.update;

import oracle.uml.v2.usecase.html.bean.TBean;

/**
 * An immutable group of {@link UpdateTask Update Tasks} that 
 * has one parent and another for comparing against
 */

public class UpdateGroup {
    private final TBean m_groupParent;
    private final TBean m_secondaryParent;
    private final UpdateTask   m_preconditionTask;
    private final UpdateTask[] m_taskList;
    
    private final boolean     m_isRenameGroup;

  public UpdateGroup(TBean groupParent, 
                     TBean secondaryParent, 
                     UpdateTask preconditionTask,
                     UpdateTask[] taskList,
                     boolean isRenameGroup){
    m_groupParent      = groupParent;
    m_secondaryParent  = secondaryParent;
    m_preconditionTask = preconditionTask;
    // The caller's array is stored without a copy.
    m_taskList         = taskList;
    m_isRenameGroup    = isRenameGroup;
  }

  public TBean getGroupParent(){
    return m_groupParent;
  }

  public TBean getSecondaryParent(){
    return m_secondaryParent;
  }

  public UpdateTask getPreconditionTask(){
    return m_preconditionTask;
  }

  public UpdateTask[] getTaskList(){
    // Returns a copy, so callers cannot reorder or replace the group's tasks.
    return m_taskList.clone();
  }

  public boolean isRename(){
    return m_isRenameGroup;
  }

  public String toString(){
    StringBuffer buff = new StringBuffer("UpdateGroup[[\n");
    // Only the group parent is printed; the secondary parent is left out.
    buff.append(m_groupParent);

    if(m_preconditionTask != null){
      buff.append("\n- Precondition Task:\n");
      buff.append(m_preconditionTask);
    }

    for(int counter = 0; counter < m_taskList.length; counter++){
      // Tasks are numbered from 0.
      buff.append("\n- Task #" + counter + "\n");
      buff.append(m_taskList[counter]);
    }

    buff.append("\n]]");

    return buff.toString();
    
  }
}

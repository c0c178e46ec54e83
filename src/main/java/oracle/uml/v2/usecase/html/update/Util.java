package oracle.uml.v2.usecase.html.update;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import oracle.uml.v2.usecase.html.bean.TBean;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TReference;
import oracle.uml.v2.usecase.html.bean.TScope;
import oracle.uml.v2.usecase.html.bean.TUseCase;

/**
 * A class with utilities for making UpdateTasks.
 */

public class Util {


  /**
   * One of the two method for matching up beans against one
   * another.  This determine the set of updates needed and 
   * adds them to the taskList.
   * <p>
   * The first pass compares each bean of the newArray against
   * the old beans.  A successful match is when two beans are
   * exactly equal; an update task is added for a match when
   * there are minor differences.
   * <p>
   * The second pass tries to match the leftover new beans
   * against the leftover old beans using equals.  A match again
   * gives an update task, otherwise an add task is created.
   * Old beans that are still unmatched get a delete task.
   */
  public static void generateUpdates(List taskList, TBean[] oldArray, TBean[] newArray){
    
    // Nulls are rejected; callers pass s_NO arrays instead of null.
    if(oldArray == null)
        throw new IllegalArgumentException("Can't pass in null oldArray");
    if(newArray == null)
        throw new IllegalArgumentException("Can't pass in null newArray");
    
    if(oldArray.length == 0 && newArray.length == 0)
        return;
    
    // A mutable copy, so matched old beans can be removed and the leftovers become deletes.
    List oldList = new ArrayList(Arrays.asList(oldArray));
    
    int size = newArray.length;
    TBean current = null;
    TBean searchedFor = null;

    List secondPass = new LinkedList();

    //first pass, try exact compare
    for(int counter = 0; counter < size; counter++){
      current = newArray[counter];

      // Exact matches are taken first so a bean with a matching twin is not paired with a merely
      // equal neighbour.
      int searchedIndex = firstPassMatch(current, oldList);
      searchedFor = null;
      if(searchedIndex != -1){
          searchedFor = (TBean) oldList.get(searchedIndex);
      
          //only an update if there are minor differences
          UpdateTask task = createUpdateTask(current, searchedFor);
          if(task != null) taskList.add(task);
      
          // Removing the match stops one old bean from pairing with two new beans.
          oldList.remove(searchedIndex);
      } else {
          //Add item for second pass scan
          secondPass.add(current);
      }
    }

    Iterator iter = secondPass.iterator();
    while(iter.hasNext()){
      current = (TBean) iter.next();
      // The second pass pairs by equals, such as the same identity with changed contents.
      int searchedIndex = oldList.indexOf(current);
      searchedFor = null;
      if(searchedIndex != -1){
          searchedFor = (TBean) oldList.get(searchedIndex);
      
          //only an update if there are minor differences
          UpdateTask task = createUpdateTask(current, searchedFor);
          if(task != null) taskList.add(task);
      
          oldList.remove(searchedIndex);
      } else {
        //do the add case
        UpdateTask task = createAddTask(current);
        if(task != null) taskList.add(task);
      }
    }

    // Old beans that remain were matched by neither pass, so they are deleted.
    Iterator itt = oldList.iterator();
    while(itt.hasNext()){
      TBean old = (TBean) itt.next();
      UpdateTask task = createDeleteTask(old);
        if(task != null)taskList.add(task);
    }
    
  }

  /**
   * Returns null when the old bean shows no minor differences, which callers skip.
   */
  public static UpdateTask createUpdateTask(TBean current, TBean old){
      UpdateTask task = null;
    if(old.isThereMinorDifferences(current))
      task = new UpdateTask(ActionEnumeration.s_UPDATE, current, old);
      return task;
  }
  
  public static UpdateTask createAddTask(TBean current){
      return new UpdateTask(ActionEnumeration.s_ADD, current, null);
  }
  
  public static UpdateTask createDeleteTask(TBean old){
      return new UpdateTask(ActionEnumeration.s_DELETE, old, null);
  }
  
  /**
   * Find the bean within a list that has the best first 
   * pass match.  Meaning, that it exactly matches the
   * the bean passed in.
   */
  private static int firstPassMatch(TBean bean, List beans){
    int size = beans.size();
    TBean current = null;

    for(int i = 0; i < size; i++){
      current = (TBean) beans.get(i);
      if(current.exactEqual(bean))
        return i;
    }
    
    return -1;
  }


  /**
   * Returns the group of UpdateTasks needed to move from the old classifier
   * to the new one, including its references, or null if nothing changed.
   */
  public static UpdateGroup generateUpdates(TClassifier oldClass, TClassifier newClass){
    UpdateTask precondition = null;
    UpdateTask postcondition = null;
    List taskList = new ArrayList();

    // True if either side is a TUseCase, yet the casts below assume both are; mixing kinds throws
    // ClassCastException.
    boolean isUseCase = (oldClass instanceof TUseCase) || (newClass instanceof TUseCase);
    boolean isScope   = (oldClass instanceof TScope)   || (newClass instanceof TScope);
    
    // Old references default to s_NO so that an added classifier compares against empty arrays and
    // gets add tasks for all its references.
    TReference.TScope[] oldscopes = TReference.TScope.s_NO;
    TReference.TScopeOf[] oldscopesof = TReference.TScopeOf.s_NO;
    TReference.TSuperType[] oldsupertypes = TReference.TSuperType.s_NO;
    TReference.TExtend[] oldextendtypes = TReference.TExtend.s_NO;
    TReference.TInclude[] oldincludetypes = TReference.TInclude.s_NO;
    TReference.TCommunicate[] oldcommunicatetypes = TReference.TCommunicate.s_NO;
    TReference.TBy[] oldbackreferences = TReference.TBy.s_NO;
    if(oldClass == null){
      precondition = new UpdateTask(ActionEnumeration.s_ADD, newClass, null);
    } else if(newClass == null){
      postcondition = new UpdateTask(ActionEnumeration.s_DELETE, oldClass, null);
    } else {

      final boolean equals = oldClass.equals(newClass);
      // An unequal pair always gets an update task; an equal pair gets one only on minor
      // differences.
      if( (!equals) || (equals && oldClass.isThereMinorDifferences(newClass)) ){
          UpdateTask task = new UpdateTask(ActionEnumeration.s_UPDATE, newClass, oldClass);
          taskList.add(task);
      }

      oldsupertypes = oldClass.getSuperTypes();
      oldscopes = oldClass.getScopes();
      oldbackreferences = oldClass.getBackReferences();

      if(isUseCase){
          TUseCase oldUseCase = (TUseCase) oldClass;
          oldextendtypes = oldUseCase.getExtends();
          oldincludetypes = oldUseCase.getIncludes();
          oldcommunicatetypes = oldUseCase.getCommunicates();
      }

      if(isScope){
          TScope scope = (TScope) oldClass;
          oldscopesof =scope.getScopesOf();
      }
    }

    //compare the references of the old and new classifier
    if(newClass != null){
      generateUpdates(taskList, oldscopes,       newClass.getScopes());
      generateUpdates(taskList, oldsupertypes, newClass.getSuperTypes());
      generateUpdates(taskList, oldbackreferences, newClass.getBackReferences());
    
      if(isUseCase){
        TUseCase newUseCase = (TUseCase) newClass;

        generateUpdates(taskList, oldextendtypes, newUseCase.getExtends());
        generateUpdates(taskList, oldincludetypes, newUseCase.getIncludes());
        generateUpdates(taskList, oldcommunicatetypes, newUseCase.getCommunicates());
      }
    
      if(isScope){
        TScope newScope = (TScope) newClass;
        generateUpdates(taskList, oldscopesof, newScope.getScopesOf());
      }
    }

    //add the postcondition if it exists
    if(postcondition != null) taskList.add(postcondition);
    // A null result means nothing changed; an add precondition still yields a group even without
    // tasks.
    if(precondition == null && taskList.size() == 0){
      return null;
    }
    
    UpdateTask[] taskArray = (UpdateTask[]) taskList.toArray(new UpdateTask[taskList.size()]);

    TClassifier groupParent     = oldClass;
    TClassifier secondaryParent = newClass;
    // With no old classifier the new one becomes the group parent and the secondary parent is
    // null.
    if(groupParent == null){
        groupParent     = newClass;
        secondaryParent = null;
    }

    return new UpdateGroup(groupParent, secondaryParent,
                           precondition, taskArray, false);
  }


}

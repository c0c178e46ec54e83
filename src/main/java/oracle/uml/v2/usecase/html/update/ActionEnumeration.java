/*
 * Defines six fixed GUI update actions, each built once in a static block with an int value for
 * AbstractEnumeration and a label for toString.
 */
package oracle.uml.v2.usecase.html.update;

import oracle.bm.util.AbstractEnumeration;

/**
 * An enumeration that present what an update should do to the GUI
 */

public class ActionEnumeration extends AbstractEnumeration {
    public static ActionEnumeration s_ADD;    
    public static ActionEnumeration s_UPDATE;    
    public static ActionEnumeration s_RENAME;    
    public static ActionEnumeration s_DELETE;    
    public static ActionEnumeration s_ENSURE;
    public static ActionEnumeration s_SUB_GROUP;

  static{
    // If a constructor throws, the stack trace is printed and that field and every later one stay
    // null.
    try{
      s_ADD      = new ActionEnumeration(1, "add");
      s_UPDATE   = new ActionEnumeration(2, "update");
      s_RENAME   = new ActionEnumeration(3, "rename");
      s_DELETE   = new ActionEnumeration(4, "delete");
      s_ENSURE   = new ActionEnumeration(5, "ensure");
      s_SUB_GROUP = new ActionEnumeration(6, "subgroup");
    } catch(Exception ex){
      ex.printStackTrace(); 
    }
  }
    
  private String m_type;
  
  /**
   * Private, so only the six constants exist.
   */
  private ActionEnumeration(int value, String type){
    super(value);
    m_type = type;
  }
  
  public String toString(){
    // For example s_ADD prints as "ActionEnumeration: add".
    return "ActionEnumeration: " + m_type;
  }
  
  public static void main(String[] argv){
    System.err.println(s_ADD);
  }
  
}

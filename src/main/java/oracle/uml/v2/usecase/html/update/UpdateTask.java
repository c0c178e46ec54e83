package oracle.uml.v2.usecase.html.update;

import oracle.uml.v2.usecase.html.bean.TBean;

/**
 * An immutable task class that contains the information
 * needed to perform one action to the GUI.  It either has a
 * primary and secondary TBean or a sub update group.
 * Can handle actions like add, update and delete.
 */


public class UpdateTask {
    private final ActionEnumeration m_action;
    private final TBean             m_primaryBean;
    private final TBean             m_secondaryBean;
    private final UpdateGroup       m_subUpdateGroup;
    
    /**
     * Task for a bean action; the secondary bean may be null, as for add and delete.
     */
    public UpdateTask(ActionEnumeration action, 
                      TBean primaryBean, 
                      TBean secondaryBean){
        m_action        = action;
        m_primaryBean   = primaryBean;
        m_secondaryBean = secondaryBean;
        m_subUpdateGroup = null;    
    }

    /**
     * Task wrapping a nested group; both beans are then null.
     */
    public UpdateTask(ActionEnumeration action, 
                      UpdateGroup subUpdateGroup){
        m_action         = action;
        m_subUpdateGroup = subUpdateGroup;
        m_primaryBean    = null;    
        m_secondaryBean  = null;    
    }
    
    public ActionEnumeration getAction(){
        return m_action;
    }

    public TBean getPrimaryBean(){
        return m_primaryBean;
    }
    
    public TBean getSecondaryBean(){
        return m_secondaryBean;
    }
    
    public UpdateGroup getUpdateGroup(){
      return m_subUpdateGroup;
    }
      

    /**
     * Only the parts that are not null are printed, so either the beans or the sub group show.
     */
    public String toString(){
        StringBuffer buff = new StringBuffer("UpdateTask\n[\n");
        buff.append("action=");
        buff.append(m_action);

        if(m_primaryBean != null){
            buff.append('\n');
            buff.append(m_primaryBean);
        }
        if(m_secondaryBean != null){
            buff.append('\n');
            buff.append(m_secondaryBean);
        }

        if(m_subUpdateGroup != null){
            buff.append('\n');
            buff.append(m_subUpdateGroup);
        }

        buff.append("\n]");

        return buff.toString();
    }
}

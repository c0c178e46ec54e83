/*
 * Applies use case model updates to the XHTML files that back use cases, system boundaries and
 * actors, one file per classifier placed under the model path by package. interpretUpdateGroup is
 * the entry point: rename groups move files at once, while other groups may first run a
 * precondition task that finds or creates the target model, then run every task of the group
 * inside a transaction on that model. Each transaction is recorded as an XmlModelCommit in a
 * pending list, so callers must end a batch with commit() or abort(). commit() commits pending
 * entries and moves them to an undo list; abort() rolls back what is pending and then undoes what
 * was committed.
 */
package oracle.uml.v2.usecase.html;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bm.common.IModelerProjectContext;
import oracle.bm.commonIde.IDEModelerProjectContext;
import oracle.bm.ucmodel.html.dom.UmlNode;
import oracle.bm.ucmodel.html.util.HtmlCommit;
import oracle.bm.util.alert.CWAlertData;
import oracle.bm.util.alert.CWException;
import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.cmd.RenameMessage;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.Assert;
import oracle.ide.vcs.VCSManager;
import oracle.javatools.buffer.TextBuffer;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.usecase.html.bean.TBean;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TPackage;
import oracle.uml.v2.usecase.html.bean.TReference;
import oracle.uml.v2.usecase.html.bean.TScope;
import oracle.uml.v2.usecase.html.bean.TUseCase;
import oracle.uml.v2.usecase.html.update.ActionEnumeration;
import oracle.uml.v2.usecase.html.update.UpdateGroup;
import oracle.uml.v2.usecase.html.update.UpdateTask;
import oracle.uml.v2.usecase.html.update.Util;
import oracle.uml.v2.usecase.html.xml.XHTMLObject;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Code responsible for modifying html files (e.g. changing associations)
 */
public class XHTMLUpdater
{
  /**
   * Transaction name passed to startTransaction both for group edits and for the separate
   * transaction that fills in a newly created classifier file.
   */
  private static String             s_nls_modelUpdate   = "UCTransaction";

  /** URL to the root of the HTML model */
  private URLPath             m_modelPath;

  /** The project that contains the source file**/
  private Project             m_project;

  /** List of extra (usually a implied rename) updates to be done*/
  private List                m_secondary         = new ArrayList();

  /** List of other interesting classifier changes */
  private List                m_otherInterest     = new ArrayList();

  /** List of commit handlers yet to be commited */
  private List                m_toCommitList      = new ArrayList();
  
  /** List of commit handlers to be un-done */
  private List                m_toUndoList        = new ArrayList();

  /**
   * Create an XHTML updater for the specified model path.
   * 
   * @param project the project that contains the source files.
   * @param modelPath the model path which the updater is responsible for.
   */
  public XHTMLUpdater(final Project project, final URLPath modelPath)
  {
    // Nothing is resolved here: every file URL is derived later from the model path by
    // createFilePath, and the project supplies the IDE context for each model lookup.
    this.m_project   = project;
    this.m_modelPath = modelPath;
  }

  /**
   * Returns the secondary updates. Some updates can cause other updates. 
   * For instance a rename would change associations pointing at the renamed 
   * usecase.
   * <br><br>
   * Please process these updates with a final pass to change
   * them into explicit updates.
   * 
   * @return array of UpdateGroup to process, never returns null
   */
  public UpdateGroup[] getSecondaryUpdates()
  {
    // Entries are only added when an ADD precondition meets a page that already has content and
    // differs from the requested classifier. The list is copied into a new typed array, so an
    // empty batch gives an empty array.
    return (UpdateGroup[])m_secondary.toArray(new UpdateGroup[m_secondary.size()]);
  }


  /**
   * Returns the other interesting things.<br><br>
   * 
   * For instance if you optimise changes you may leave a classifier untouched,
   * but if anything in it changed it may want a rebuild, so this will help 
   * avoid building the list again.
   * 
   * @return array of interesting things, never returns null
   */
  public String[] getOtherInterest()
  {
    // Copies the list into a new typed array, so callers get an empty array rather than null when
    // nothing was recorded.
    return (String[])m_otherInterest.toArray(new String[m_otherInterest.size()]);
  }

  /**
   * Get the UmlNode that is assoicated with the TClassifier that you 
   * have a reference to.
   * 
   * @return Assoicated UmlNode
   */
  private UmlNode getNodeForTClassifier(final TClassifier cl)
  {
    // The cast assumes that any node known for a classifier's file is a UmlNode.
    URL path = createFilePath(cl);
    return (UmlNode) NodeFactory.find(path);
  }

  /**
   * Get the DOM for the given TClassifier.
   * 
   * @return Document for the TClassifier, or null if there is no model
   */
  private Document getDocumentForTClassifier(final TClassifier cl)
  {
    // Returns the model's DOM without taking the read lock that the precondition path uses.
    XmlModel xmlModel = getXmlModelForClassifier(cl);
    if (xmlModel !=null)
      return xmlModel.getDocument();
    return null;
  }

  /**
   * Get the XmlModel for the given TClassifier.
   * 
   * @return XmlModel for the TClassifier, or null if there is no node for it
   */
  public XmlModel getXmlModelForClassifier(final TClassifier cl)
  {
    // A null node means the IDE knows no node for the file, and the method returns null without
    // creating one.
    URL path = createFilePath(cl);
    Node node = NodeFactory.find(path);
    if (node==null)
      return null;
    // A fresh IDE context bound to this project and the node is what lets JDevXmlContext hand back
    // the XML model for that file.
    Context context = Context.newIdeContext(m_project);
    context.setNode(node);
    JDevXmlContext jdevXmlContext = JDevXmlContext.getXmlContext(context);
    return jdevXmlContext.getModel();
  }

  /**
   * Interpret one UpdateGroup.
   * 
   * @return the created model if the group created one, otherwise null
   */
  public Object interpretUpdateGroup(final UpdateGroup group) throws Exception
  {
    return interpretUpdateGroup(group, null);
  }
  
  /**
   * Interpret one UpdateGroup in the context of the given parent model.
   * 
   * @return the created model if the group created one, otherwise null
   */
  public Object interpretUpdateGroup(final UpdateGroup group, XmlModel parent) throws Exception
  {
    // Rename groups skip the transaction and commit bookkeeping entirely: files are moved
    // immediately and the result is null.
    if (group.isRename())
      return interpretRenameUpdateGroup(group);
    
    boolean isCreated = false;
    XmlModel context = null;
    Context ideContext = Context.newIdeContext(m_project);

    // When a secondary parent is set, its file is the one edited and checked, not the original
    // group parent's.
    TClassifier groupParent = (TClassifier)group.getGroupParent();
    if (group.getSecondaryParent()!=null)
      groupParent = (TClassifier)group.getSecondaryParent();
                    
    try
    {
      context = parent;
      UpdateTask precondition = group.getPreconditionTask();
      
      if (precondition!=null)
      {
        // Only ADD, SUB_GROUP and DELETE can open a group; an UPDATE or any other action as
        // precondition fails with ActionTypeUnknown.
        if (precondition.getAction() != ActionEnumeration.s_ADD &&
            precondition.getAction() != ActionEnumeration.s_SUB_GROUP &&
            precondition.getAction() != ActionEnumeration.s_DELETE)
        {
          CWAlertData aDataErr = new CWAlertData();
          aDataErr.setPackageName ("oracle.uml.v2.usecase");
          aDataErr.setKey ("ActionTypeUnknown");
          CWException cwe = new CWException ();
          cwe.addAlert (aDataErr);
          throw cwe;
        }
        
        // Without this, the next lookup could return a model for a deleted file, and hasContent
        // would be judged on a stale DOM.
        URL file = createFilePath(groupParent);
        UmlNode node = (UmlNode) NodeFactory.find(file);
        if (!URLFileSystem.exists(file) && node!= null)
        {
          // Drop the cached node of a file that no longer exists
          NodeFactory.uncache(file);
        }          
        
        XmlModel xmlModel = getXmlModelForClassifier(groupParent);
        boolean hasContent = false;
        if (xmlModel != null)
        {
          // The lock is held only while fetching the document; hasChildNodes is tested after it is
          // released.
          xmlModel.acquireReadLock();
          Document doc = xmlModel.getDocument();
          xmlModel.releaseReadLock();	  
          if (doc != null)
          {
            hasContent = doc.hasChildNodes();
            if (hasContent)
            {
              // An ADD that meets an existing page does not overwrite it: the page is converted
              // back into a classifier and compared with the requested one, and any difference is
              // queued as a secondary update. In that case the existing model is returned and none
              // of this group's tasks run.
              if (precondition.getAction() == ActionEnumeration.s_ADD)
              {
                TClassifier actualSourceFile = new XHTMLConverter(ideContext).convertClassifier(xmlModel, 2);
                UpdateGroup ug = Util.generateUpdates(groupParent, actualSourceFile);
                if (ug!=null)
                {
                  m_secondary.add(ug);
                  return xmlModel;
                }
              }
            }
          }
        }
        

        // ADD of a classifier returns its model, SUB_GROUP returns a model only if the nested
        // group created one, and DELETE returns null.
        Object returnThing = interpretUpdateTask(context, group, precondition);
        if (!(returnThing instanceof XmlModel))
        {
          // A DELETE precondition ends the group here, so tasks listed after a deleted file are
          // never applied.
          if (precondition.getAction() == ActionEnumeration.s_DELETE)
          {
            return null;
          }
          CWAlertData aDataErr = new CWAlertData();
          aDataErr.setPackageName ("oracle.uml.v2.usecase");
          aDataErr.setKey (returnThing==null?"ContextNull":"ReturnObjectUnknown");
          CWException cwe = new CWException ();
          cwe.addAlert (aDataErr);
          throw cwe;
        }
        context = (XmlModel)returnThing;
        TClassifier contextClassifier = (TClassifier)precondition.getPrimaryBean();
        // Only an ADD precondition that found no page with content marks the model as created,
        // which makes rollback delete the file and makes this method return the model.
        isCreated = precondition.getAction() == ActionEnumeration.s_ADD && !hasContent;
      }
      else
      {
        // Without a precondition the classifier's file must already be loaded as a model; a
        // missing model or URL raises FileNotFound with the file path as parameter.
        TClassifier topClassifier = groupParent;
        context = getXmlModelForClassifier (topClassifier);
        TClassifier contextClassifier = topClassifier;
        URL findFileURL = context != null ? context.getContext().getURL() : null;
        
        if (context == null || findFileURL == null)
        {
          CWAlertData aDataErr = new CWAlertData ();
          String classifierPath = createFilePath(topClassifier).toString();
          String[] mesParams = {classifierPath};
          aDataErr.setPackageName ("oracle.uml.v2.usecase");
          aDataErr.setKey ("FileNotFound");
          aDataErr.setMsgParams (mesParams);
          CWException cwe = new CWException ();
          cwe.addAlert (aDataErr);
          throw cwe;
        }
        
        // A read-only file is made writable before any edit; if that fails the group stops with
        // FileReadOnly.
        if (URLFileSystem.isReadOnly (findFileURL))
        {
          if (!URLFileSystem.setReadOnly (findFileURL, false))
          {
            CWAlertData aDataErr = new CWAlertData ();
            String[] mesParams = {findFileURL.toString()};
            aDataErr.setPackageName ("oracle.uml.v2.usecase");
            aDataErr.setKey ("FileReadOnly");
            aDataErr.setMsgParams (mesParams);
            CWException cwe = new CWException ();
            cwe.addAlert (aDataErr);
            throw cwe;
          }
        }        
      }

      
      if (context==null)
      {
        CWAlertData aDataErr = new CWAlertData();
        aDataErr.setPackageName ("oracle.uml.v2.usecase");
        aDataErr.setKey ("ContextNull");
        CWException cwe = new CWException ();
        cwe.addAlert (aDataErr);
        throw cwe;
      }      
      
      UpdateTask [] tasks = group.getTaskList();
      int size = tasks.length;
      // With an empty task list no transaction is opened and nothing is recorded for commit.
      if (size>0)
      {
        // XmlModelCommit equality compares only the model, so a nested group on the same file
        // joins the transaction already open instead of starting a second one.
        XmlModelCommit xmlModelCommit = new XmlModelCommit(context, isCreated);
        if (!m_toCommitList.contains(xmlModelCommit))
        {
          try
          {
            // If the model refuses to start a transaction, the group is abandoned with null: no
            // task runs and nothing is recorded for commit or rollback.
            context.startTransaction(s_nls_modelUpdate);
          }
          catch (IllegalStateException ise)
          {
            ise.printStackTrace();
            Assert.println("Ingoring IllegalStateException from the html model");
            Assert.println(ise.toString());
            return null;
          }
          m_toCommitList.add(xmlModelCommit);
        }
        else Assert.println("Nested edit");

        // Tasks run in list order against the same model; SUB_GROUP tasks recurse with this model
        // as their parent.
        for (int counter = 0; counter < size; counter++)
        {
          interpretUpdateTask(context, group, tasks [counter]);
        }
      }
    }
    catch (Exception e)
    {
      throw e;
    }
    // Only a model created by this group's ADD precondition is handed back; edits to existing
    // files return null.
    if (isCreated)
      return context;
    return null;
  }
  
  
  /**
   * Interpret one UpdateTask (which must be a rename)
   */
  public Document interpretRenameTask (UpdateTask renameTask)  throws Exception
  {
    // Work out the full name
    String oldName = ((TClassifier)renameTask.getSecondaryBean()).getFullName();
    // The primary bean is the new classifier and the secondary bean the old one, so the file moves
    // from the old name's path to the new one's.
    URL newURL = createFilePath((TClassifier)renameTask.getPrimaryBean());
    URL oldURL = createFilePath((TClassifier)renameTask.getSecondaryBean());
    
    Node currentNode  = NodeFactory.find(oldURL);
    if (currentNode!=null)
    {
      // Saving first writes unsaved edits to disk so they travel with the file when it is moved.
      currentNode.save();
    }
    
    if (newURL !=null && oldURL!=null)
    {
      moveCommand (oldURL, newURL);
      return null;
    }
    
    CWAlertData aDataErr = new CWAlertData ();
    aDataErr.setPackageName ("oracle.uml.v2.usecase");
    aDataErr.setKey ("ClassNotFound");
    aDataErr.setMsgParams (new String[]{oldName});
    CWException cwe = new CWException ();
    cwe.addAlert (aDataErr);
    throw cwe;   
  }

  /**
   * Interpret several UpdateTasks (which must be renames)
   */
  public Document interpretRenameTask (UpdateTask [] renameTasks)  throws Exception
  {
    // Work out the full name
    List oldList = new ArrayList();
    List newList = new ArrayList();
    
    // All URLs are formed and all old nodes saved before any file moves, so a ClassNotFound
    // failure on any task leaves every file where it was.
    for (int counter = 0; counter < renameTasks.length; counter++)
    {
      String newName = ((TClassifier)renameTasks[counter].getPrimaryBean()).getFullName();
      String oldName = ((TClassifier)renameTasks[counter].getSecondaryBean()).getFullName();
      URL newURL = createFilePath((TClassifier)renameTasks[counter].getPrimaryBean());
      URL oldURL = createFilePath((TClassifier)renameTasks[counter].getSecondaryBean());
      
      Node currentNode  = NodeFactory.find(oldURL);
      if (currentNode!=null)
      {
        currentNode.save();
      }
      
      if (newURL !=null && oldURL!=null)
      {
        oldList.add(oldURL);
        newList.add(newURL);
      }
      else
      {
        CWAlertData aDataErr = new CWAlertData ();
        aDataErr.setPackageName ("oracle.uml.v2.usecase");
        aDataErr.setKey ("ClassNotFound");
        aDataErr.setMsgParams (new String[]{oldName});
        CWException cwe = new CWException ();
        cwe.addAlert (aDataErr);
        throw cwe;
      }
    }
    
    // An empty task array moves nothing.
    if (newList.size()==0)
      return null;
    
    int n = oldList.size();
    // Moves run in task order, each using the URLs computed before the first move.
    for (int i=0; i< n; i++)
    {
      moveCommand ((URL)oldList.get(i), (URL)newList.get(i));
    }
    
    return null;  
  }  
  
  /**
   * Every task in a rename group is treated as a rename; the result is always null.
   */
  public Document interpretRenameUpdateGroup(UpdateGroup group) throws Exception
  {
    UpdateTask [] renameTasks = group.getTaskList();
    return interpretRenameTask (renameTasks);
  }  
 
  /**
   * Move a file and keep it in sync with the rest of the IDE.
   * Rename events are fired to every modeler context that contains the
   * source before the move, and again after it.
   */
  protected final void moveCommand(URL src, URL dst)
    throws Exception
  {
      // A lookup failure is reported through Assert.fail; with no node for the source, nothing is
      // moved even if the file exists.
      Node node = null;
      try
      {
          node = NodeFactory.find(src);
      }
      catch (Exception bad) {Assert.fail(bad);}
      if(node == null)
          return;

      List contexts = new ArrayList();
      List relevantModelerContexts = new ArrayList();
      // Only modeler contexts whose modeler path contains the source URL, that is where
      // toRelativePath succeeds, take part in the rename events.
      Iterator itr = IDEModelerProjectContext.getContexts();
      while (itr.hasNext())
      {
        IModelerProjectContext impc = (IModelerProjectContext)itr.next();
        if(impc.getModelersPath().toRelativePath(src) == null)
          continue;
        Project project = impc.getProject();
        Context context = Context.newIdeContext(node);
        context.setProject(impc.getProject());
        context.setNode(node);
        contexts.add(context);
        relevantModelerContexts.add(impc);
        // Listeners are told before anything changes on disk, once per matching context.
        RenameMessage.firePreChildRenamed(project, context);
      }

      // Parent folders of the destination are created first, because a rename into a new package
      // folder would otherwise have nowhere to go.
      URLFileSystem.mkdirs(URLFileSystem.getParent(dst));
      // The node's URL is updated whether or not the file exists, so an unsaved in-memory node is
      // relocated too.
      if(URLFileSystem.exists(src))
      {
          URLFileSystem.renameTo(src, dst);
          // The node follows its file, so later saves and edits go to the new location.
          node.setURL(dst);
      } else
      {
          node.setURL(dst);
      }
      // The post-rename events go to exactly the contexts collected before the move, each carrying
      // the old URL and the moved node.
      itr = contexts.iterator();
      while (itr.hasNext())
      {
        Context context = (Context)itr.next();
        // Let the IDE know about the rename
        RenameMessage.fireChildRenamed(context.getProject(), src, node, context);
        RenameMessage.fireObjectRenamed(node, src, node, context);
      }
      // Version control status is refreshed for both the vanished old path and the new one.
      VCSManager.getVCSManager().validateStatus(src);
      VCSManager.getVCSManager().validateStatus(dst);
  }

  /**
   * Interpet one UpdateTask, it may have to interperet another group to do 
   * this
   */
  protected Object interpretUpdateTask(XmlModel context, UpdateGroup group, UpdateTask task) throws Exception
  {
    ActionEnumeration action = task.getAction();

    // Actions are compared by identity; an unrecognised action returns null, which
    // interpretUpdateGroup treats as an error when it comes from a precondition.
    if (action == ActionEnumeration.s_ADD)
      return interpretAdd(context, group, task);
    if (action == ActionEnumeration.s_UPDATE)
      return interpretUpdate(context, group, task);
    if (action == ActionEnumeration.s_DELETE)
      return interpretDelete(context, group, task);
    if (action == ActionEnumeration.s_SUB_GROUP)
      return interpretUpdateGroup(task.getUpdateGroup(), context);
    return null;
  }

  protected Object interpretAdd(XmlModel context, UpdateGroup group, UpdateTask task) throws Exception
  {
    // A classifier creates or returns its file's model; a reference adds a link to the current
    // model and returns null, which as a precondition would be reported as ContextNull.
    TBean primary = task.getPrimaryBean();
    if (primary instanceof TClassifier)
      return interpretAddClassifier((TClassifier)primary);
    if (primary instanceof TReference)
      return interpretAddReference(context, group, (TReference)primary);
    return null;
  }

  protected Object interpretUpdate(XmlModel xmlModel, UpdateGroup group, UpdateTask task) throws Exception
  {
    // The secondary bean is the reference as it is now in the file and the primary bean is what it
    // must become.
    TBean primary          = task.getPrimaryBean();
    TBean secondary        = task.getSecondaryBean();

    if (primary instanceof TClassifier)
      return interpretUpdateClassifier(xmlModel, (TClassifier)primary);

    if (primary instanceof TReference)
    {
      Document context = xmlModel.getDocument();
      TReference oldRef = (TReference)secondary;
      TReference newRef = (TReference)primary;
      TClassifier thisClass = (TClassifier)group.getGroupParent();
      // The link is found relative to the group parent's current file, since the href in the page
      // was written for that location.
      org.w3c.dom.Node referenceNode = findReference(context, thisClass, oldRef);
      // The new href is computed relative to the secondary parent when one is set, so the link
      // stays valid after the page itself moves.
      TClassifier newClass = thisClass;
      if (group.getSecondaryParent()!=null)
        newClass = (TClassifier)group.getSecondaryParent();
      if (referenceNode!=null)
      {
        Element element = (Element)referenceNode;
        element.setAttributeNS(null, "href", workOutRelativePath(newRef.getType(), newClass));

        // Change the html text in the link if it is different
        org.w3c.dom.Node childNode = element.getFirstChild();

        // Only a link whose first child is plain text gets its label rewritten; the new text is
        // inserted at the front so any following children keep their order.
        if (childNode instanceof Text)
        {
          Text textNode = (Text)childNode;
          String text = textNode.getData();
          if (!text.equals(newRef.getType().getIdentifier()))
          {
            referenceNode.removeChild(childNode);
            Text newTextNode = context.createTextNode(newRef.getType().getIdentifier());
            referenceNode.insertBefore(newTextNode, referenceNode.getFirstChild());
          }
        }
      }
      // Returns the link element, or null when no matching link was found and nothing changed.
      return referenceNode;
    }
    return null;
  }
  
  
  public void interpretDeleteClassifier(TClassifier classifierToDelete) 
  { 
    // The file is deleted before the node is handled.
    URL url = createFilePath(classifierToDelete);
    if (URLFileSystem.exists(url))
    {
      URLFileSystem.delete(url);
    }

    Node node = NodeFactory.find(url);
    if (node!=null)
    {
      // The node is marked clean so closing its editors cannot prompt to save, or write back, the
      // file just deleted.
      node.markDirty(false);
  
      //  Make sure we close the editor
      EditorManager editorManager = EditorManager.getEditorManager();
      List editors = editorManager.findEditors(Context.newIdeContext(node));
      editorManager.closeEditors(editors);
    }

    // Uncaching drops the IDE's node for the deleted file, so a later lookup of the same path
    // starts from nothing.
    if (url!=null)
      NodeFactory.uncache(url, true);                
  }

  protected Object interpretDelete(XmlModel xmlModel, UpdateGroup group, UpdateTask task) throws Exception
  {
    // Whatever the bean type, the result is null; reference deletions act on the group parent's
    // model.
    TBean primary          = task.getPrimaryBean();
    if (primary instanceof TClassifier)
    {
      TClassifier classifierToDelete = (TClassifier)primary;
      interpretDeleteClassifier(classifierToDelete);
    }
    else if (primary instanceof TReference)
    {
      interpretDeleteReference(xmlModel, (TClassifier)group.getGroupParent(), (TReference)primary);
    }
    else return null;
    return null;
  }

  public void interpretDeleteReference(XmlModel classifierModel, TClassifier classifier, TReference reference)
  {
    // A link that cannot be found is silently ignored.
    Document context = classifierModel.getDocument();
    org.w3c.dom.Node referenceNode = findReference(context, classifier, reference);
    if (referenceNode!=null)
      interpretDeleteReference(reference, referenceNode);
  }

  protected Object interpretAddReference(XmlModel xmlModel, UpdateGroup group, TReference bean) throws Exception
  {
    // The owning classifier is always the group parent here, whereas interpretUpdate computes
    // hrefs against the secondary parent when one exists.
    return interpretAddReference(xmlModel, (TClassifier)group.getGroupParent(), bean);
  }

  public Object interpretAddReference(XmlModel xmlModel, TClassifier owningClassifier, TReference bean) throws CWException
  {
    Document context = xmlModel.getDocument();
    XHTMLObject xhtmlObject = new XHTMLObject(context);
    // The href is the target's file path relative to the owner's file; an identical link already
    // in that section is not added again, so repeated ADDs leave one link.
    String namePath = workOutRelativePath(bean.getType(), owningClassifier);
    if (xhtmlObject.hasReference(bean.getXmlType(), namePath))
    {
      return null;
    }
    xhtmlObject.addReference(bean.getXmlType(), namePath, bean.getType().getIdentifier());
    return null;
  }
  
  protected Object interpretDeleteReference(TReference bean, org.w3c.dom.Node node)
  {
    // Pull the reference out and remove it
    org.w3c.dom.Node nodeParent = node.getParentNode();
    NodeList nodes = nodeParent.getChildNodes();
    int indexInParent;
    for (indexInParent = 0; indexInParent < nodes.getLength(); indexInParent++)
    {
      if (nodes.item(indexInParent) == node) 
        break;
    }

    assert node.getLocalName().toLowerCase().equals("a"): "Not a link type";
    assert indexInParent<nodes.getLength(): "Node not found in parent";

    // Remove the link but keep its content, unless the link holds nothing
    // but the referenced name; then an emptied parent is removed too
    NodeList childNodes = node.getChildNodes();
    int n = childNodes.getLength();
    boolean trashParent = false;
    // A link whose only child is text equal to the referenced identifier is pure reference, so
    // nothing of it is kept and its container may be removed.
    if (n==1)
    {
      org.w3c.dom.Node child = node.getFirstChild();
      String type = bean.getType().getIdentifier();
      String content = child.getTextContent();
      if (child instanceof Text && content.equals(type))
      {
        trashParent = true;
      }
    }
    // Children are cloned from last to first, each inserted before the previous clone. For
    // children x, y, z: z goes before the link, then y before z, then x before y, giving x y z
    // followed by the link, which is then removed.
    if (n>1 || !trashParent)
    {
      org.w3c.dom.Node prev = node;
      for (int i = n-1; i >= 0; i--)
      {
        org.w3c.dom.Node next = childNodes.item(i);
        org.w3c.dom.Node clonedNode = next.cloneNode(true);
        nodeParent.insertBefore(clonedNode, prev);
        prev = clonedNode;
      }
    }
    try
    {
      // A failed removal is only logged, so the call still returns normally.
      nodeParent.removeChild(node);
    }
    catch (DOMException ex)
    {
      Assert.println(ex.toString());
    }
    
    // A container emptied by the removal goes too, for example an li that held only the link.
    // Elements in the uml namespace are kept, because extractUmlNodes locates sections through
    // them.
    if (trashParent && !nodeParent.hasChildNodes())
    {
      if (!"http://xmlns.oracle.com/jdeveloper/905/modeler/html".equals(nodeParent.getNamespaceURI()))
      {
        nodeParent.getParentNode().removeChild(nodeParent);
      }
    }

    return null;
  }
  
  /**
   * Add a classifier in the context of a modeler project.
   * This creates an XHTML file from a template and sets its uml id element.
   * You may want to add lots of refrences after that using interpretAddReference()
   * or others before saving the resulting model
   */
  public Object interpretAddClassifier(TClassifier bean) throws Exception
  {
    XmlModel clsSrcModel = null;
    XmlModel umlModel = null;
    // A use case is never also treated as a scope; anything that is neither gets the actor
    // template and extension.
    boolean isUseCase = bean instanceof TUseCase;
    boolean isScope = !isUseCase && (bean instanceof TScope);
    
    URL file = createFilePath(bean);
    UmlNode node = (UmlNode) NodeFactory.find(file);
    if (!URLFileSystem.exists(file) && node!= null)
    {
      // Drop the cached node of a file that no longer exists
      NodeFactory.uncache(file);
    }      

    // An existing, non-empty model is returned as it is
    try
    {
      // An existing page with content is returned unchanged, so its guid is not rewritten; a
      // failure during this lookup is only logged and creation goes on.
      clsSrcModel = getXmlModelForClassifier(bean);
      if (clsSrcModel != null)
      {
        clsSrcModel.acquireReadLock();
        Document doc = clsSrcModel.getDocument();
        clsSrcModel.releaseReadLock();
        if (doc != null)
        {
          if (doc.hasChildNodes())
          {
            return clsSrcModel;
          }
        }
      }
    }
    catch (Exception ex)
    {
      Assert.printStackTrace (ex);
    }

    // A classifier nested in another classifier gets no file of its own, and the result is null.
    if ((bean.getContainer() instanceof TClassifier))
    {
      return null;
    }
    
    // The bean's template is used directly when it names an existing URL; otherwise it is resolved
    // under templates/usecase in the system directory for oracle.bm. For example, a scope with no
    // template resolves to templates/usecase/SystemBoundary.xhtml_sub there.
    String template = bean.getTemplate();
    URL pathToTemplate = template!=null?URLFactory.newURL(template):null;
    if (pathToTemplate==null || !URLFileSystem.exists(pathToTemplate))
    {
      String templatePath;
      if (template!=null)
        templatePath = "templates/usecase/" + template;
      else
        templatePath = isUseCase?"templates/usecase/FullyDressed.xhtml_usc" :
                                   (isScope?"templates/usecase/SystemBoundary.xhtml_sub":
                                    "templates/usecase/Actor.xhtml_act");
      ExtensionRegistry er = ExtensionRegistry.getExtensionRegistry();
      URL systemDirectory = er.getSystemDirectory("oracle.bm");
      pathToTemplate = URLFactory.newURL(systemDirectory, templatePath);
    }

    // findOrCreate makes the node exist, so the model lookup below can find it.
    node = (UmlNode) NodeFactory.findOrCreate(file);

    // The template is read as UTF-8 into the node's text buffer; the reader is closed and the
    // buffer released even if reading fails.
    TextBuffer buffer = node.acquireTextBuffer();
    Reader r = null;
    try
    {
      r = new BufferedReader(new InputStreamReader(pathToTemplate.openStream(), "UTF-8"));
      buffer.read(r);
    }
    finally
    {
      if (r != null)
        r.close();
      node.releaseTextBuffer ();
    }

    // Marking the node dirty makes the later save write the template-based content to the new
    // file.
    node.markDirty(true);

    umlModel = getXmlModelForClassifier(bean);
    // This transaction belongs to the creation alone and is committed or rolled back here; it is
    // never added to the pending commit list.
    umlModel.startTransaction(s_nls_modelUpdate); 
    Document document = umlModel.getDocument();
    try
    {
      Map<String, org.w3c.dom.Node> umlNodeMap = extractUmlNodes(document);
      // The template must contain the id element, which receives the classifier's id as its guid
      // before the shared update fills in id and image.
      org.w3c.dom.Node idNode = umlNodeMap.get("modelElement_id");
      assert (idNode!=null): "This node cannot be missing";

      // Set the Id attribute
      ((Element)idNode).setAttributeNS(null, "guid", bean.getId());
      interpretUpdateClassifier(umlModel, bean);
      umlModel.commitTransaction();
    }
    catch (Exception ex)
    {
      umlModel.rollbackTransaction();
      throw ex;
    }

    try
    {
      FacilityObject forBean = (FacilityObject)bean.getMappedElement();
    }
    catch (Exception ex)
    {
      Assert.printStackTrace (ex);
    }

    // The new file is saved before returning, so it exists on disk when later groups look it up.
    node.save();
    
    return umlModel;
  }
  
  protected Object interpretUpdateClassifier(XmlModel xmlModel, TClassifier bean)
  {
    Document context = xmlModel.getDocument();
    Map<String, org.w3c.dom.Node> umlNodeMap = extractUmlNodes(context);
    Element idNode = (Element)umlNodeMap.get("modelElement_id");
    Element imageNode = (Element)umlNodeMap.get("modelElement_image");
    // The html, head and uml elements are only looked up or created when an element that must be
    // written is missing.
    if (idNode== null || (imageNode== null && bean.getImageRepresentation()!=null))
    {
      // Matches element nodes whose local name, lowercased, equals the parameter, so HTML and html
      // both match.
      class Filter implements NodeFilter
      {
        private String m_param;
        public Filter(String param) 
        {
          m_param = param;
        }
        public short acceptNode(org.w3c.dom.Node n)
        { 
          return n.getLocalName().toLowerCase().equals(m_param) && n.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE?
                                NodeFilter.FILTER_ACCEPT:NodeFilter.FILTER_SKIP;
        }
      }

      // The first html element anywhere in the document is used; if none exists, one is created in
      // the document's namespace and appended to the document.
      NodeIterator it = ((DocumentTraversal)context).createNodeIterator(
                                    context, NodeFilter.SHOW_ELEMENT, 
                                    new Filter("html"), false);    
      org.w3c.dom.Node htmlNode = it.nextNode();
      it.detach();
      if (htmlNode==null)
      {
        htmlNode = context.createElementNS(context.getNamespaceURI(), "html");
        context.appendChild(htmlNode);
      }
      
      // The head is searched only inside the chosen html element and created there when missing.
      it = ((DocumentTraversal)context).createNodeIterator(
                                                  htmlNode, NodeFilter.SHOW_ELEMENT, 
                                                  new Filter("head"), false); 
      org.w3c.dom.Node headNode = it.nextNode();
      it.detach();
      if (headNode==null)
      {
        headNode = context.createElementNS(context.getNamespaceURI(), "head");
        htmlNode.appendChild(headNode);
      }
  
      if (idNode==null)
      {
        // Missing id or image elements are created in the modeler html namespace with the uml
        // prefix and appended to the head.
        idNode = context.createElementNS("http://xmlns.oracle.com/jdeveloper/905/modeler/html", "uml:modelElement_id");
        headNode.appendChild(idNode);
      }
      if (imageNode==null && bean.getImageRepresentation()!=null)
      {
        imageNode = context.createElementNS("http://xmlns.oracle.com/jdeveloper/905/modeler/html", "uml:modelElement_image");
        headNode.appendChild(imageNode);
      }
    }
    
    // The guid is always rewritten; the image src is set when the bean has an image, otherwise any
    // existing image element is removed.
    idNode.setAttributeNS(null, "guid", bean.getId());
    if (bean.getImageRepresentation()!=null)
    {
      imageNode.setAttributeNS(null, "src", bean.getImageRepresentation());
    } else
    {
      // Remove the image node if it is there
      if (bean.getImageRepresentation()==null && imageNode!=null)
      {
        imageNode.getParentNode().removeChild(imageNode);
      }
    }
    return xmlModel;
  }

  private String workOutRelativePath(final TClassifier target, final TClassifier parent)
  {
    // The parent classifier's file URL is the base, so the result is an href usable from inside
    // the parent's page.
    URL targetURL = createFilePath(target);
    URL parentURL = createFilePath(parent);
    return URLFileSystem.toRelativeSpec(targetURL, parentURL, false);
  }

  private Map<String, org.w3c.dom.Node> extractUmlNodes(final Document document)
  {
    return XHTMLConverter.extractUmlNodes(document);
  }
  
  /**
   * Forms the URL of the file for the classifier within the model path
   */
  private final URL createFilePath(TClassifier classifier)
  {
    // Nested classifiers are skipped on the way up: a use case inside an actor inside package p
    // still lands in folder p. Every container that is not a package is cast to TClassifier.
    TBean container = classifier.getContainer();
    while (container!=null && !(container instanceof TPackage))
    {
      container = ((TClassifier)container).getContainer();
    }
    
    // Package dots become folders and the file extension follows the classifier kind. For example,
    // package a.b with use case Login gives "a/b/Login.xhtml_usc"; with no package it is just
    // "Login.xhtml_usc".
    String packagePath  = (container!=null)?(container.getIdentifier().replace('.', '/')):"";
    String path = (packagePath.length() > 0 ? packagePath + "/" : "") + classifier.getIdentifier() +
       (classifier instanceof TUseCase?".xhtml_usc":(classifier instanceof TScope?".xhtml_sub":".xhtml_act"));
    // The path is first resolved against the model path; if that gives null, it is appended to the
    // model path's first entry.
    URL file   = m_modelPath.toQualifiedURL(path);    
    if (file==null)
      file   = URLFactory.newURL(m_modelPath.getFirstEntry(), path);
    return file;
  }  
  
  protected org.w3c.dom.Node findReference(Document context, final TClassifier thisObject, final TReference reference)
  {
    // The section searched is the uml element named by the reference's XML type; without such a
    // section there is no link to find.
    Map<String, org.w3c.dom.Node> nodes = extractUmlNodes(context);
    assert nodes!=null:"Hmm we found not nodes";
    org.w3c.dom.Node parent = nodes.get(reference.getXmlType());
    if (parent==null)
      return null;
    // Hrefs are resolved against the folder of this classifier's file and compared as URLs with
    // the target file, so different relative spellings of the same file still match.
    final URL pathToFind = createFilePath(reference.getType());    
    final URL thisRootPath = URLFileSystem.getParent(createFilePath(thisObject));
    NodeFilter nf = new NodeFilter()
    {
      public short acceptNode(org.w3c.dom.Node n)
      { 
        if (n.getLocalName().toLowerCase().equals("a")) 
        {
          Element e = (Element)n;
          String href = e.getAttributeNS (null, "href");
          if (href!=null)
          {
            URL hrefPath = URLFactory.newURL(thisRootPath, href);
            if (hrefPath.equals(pathToFind))
            {
              return NodeFilter.FILTER_ACCEPT;
            }
          }
        }
        return NodeFilter.FILTER_SKIP;
      }
    };
    // The iterator walks only the section subtree and stops at the first matching link.
    Document doc = parent.getOwnerDocument();
    NodeIterator it = ((DocumentTraversal)doc).createNodeIterator(parent, 
                                              NodeFilter.SHOW_ELEMENT,
                                              nf, 
                                              false);    
    try
    {
      org.w3c.dom.Node foundNode = it.nextNode();
      // A match on the section element itself does not count and gives null.
      if (foundNode!=parent)
        return foundNode;
      return null;
    }
    finally
    {
      // The iterator is detached even when a matching link is returned.
      it.detach();
    }
  }

  public void commit() throws Exception
  {
    class CommitRunner implements Runnable
    {
      HtmlCommit rc;
      Exception ex;
      public void run() 
      { 
        ex = null;
        try
        {
          rc.commit();
        }
        catch (Exception ex1)
        {
          ex = ex1;
        }
      }
    };

    CommitRunner runner = new CommitRunner();

    // Entries are committed in order and each moves to the undo list only after it succeeds; if
    // one throws, it and the entries after it stay pending for abort().
    Iterator it = m_toCommitList.iterator();
    while (it.hasNext())
    {
      HtmlCommit htmlCommit = (HtmlCommit)it.next();
      htmlCommit.commit();
      it.remove();
      m_toUndoList.add(htmlCommit);
    }
  }

  public void abort() throws Exception
  {
    class RollbackRunner implements Runnable
    {
      HtmlCommit rc;
      Exception ex;
      public void run() 
      { 
        ex = null;
        try
        {
          rc.rollback();
        }
        catch (Exception ex1)
        {
          ex = ex1;
        }
      }
    };

    RollbackRunner runner = new RollbackRunner();

    // Pending transactions are rolled back first, which also deletes files created in this batch;
    // then committed entries are undone. If a rollback throws, the undo phase does not run.
    Iterator it = m_toCommitList.iterator();
    while (it.hasNext())
    {
      HtmlCommit htmlCommit = (HtmlCommit)it.next();
      htmlCommit.rollback();
      it.remove();
    }

    class UndoRunner implements Runnable
    {
      HtmlCommit rc;
      Exception ex;
      public void run() 
      { 
        ex = null;
        try
        {
          rc.undo();
        }
        catch (Exception ex1)
        {
          ex = ex1;
        }
      }
    };
    
    UndoRunner runner2 = new UndoRunner();
    it = m_toUndoList.iterator();
    while (it.hasNext())
    {
      HtmlCommit htmlCommit = (HtmlCommit)it.next();
      htmlCommit.undo();
      it.remove();
    }
    
  }  
  
  /**
   * Pairs a model whose transaction is open with whether its file was created in this batch, which
   * decides whether rollback deletes the file.
   */
  private static class XmlModelCommit implements HtmlCommit
  {
    XmlModel m_file;
    boolean m_isCreated;

    public XmlModelCommit (XmlModel file, boolean isCreated)
    {
      assert (file!=null):"File is null";
      m_file = file;
      this.m_isCreated = isCreated;
    }
    
    /**
     * Equality compares only the wrapped model, which is what lets the pending-list contains check
     * detect a second group on the same file.
     */
    public boolean equals (Object object) {
      if (object instanceof XmlModelCommit) {
        return m_file.equals(((XmlModelCommit)object).m_file);
      }
      else {
        return false;
      }
    }
    
    public int hashCode (Object object) {
      return m_file.hashCode ();
    }    
    
    public void commit() throws Exception
    {
      // The file is made writable first; if that fails, an IOException is thrown and the
      // transaction stays open.
      URL url = m_file.getContext().getURL();
      if(URLFileSystem.setReadOnly(url, false))
          m_file.commitTransaction();
      else
          throw new IOException("Read only file");
    }

    public void rollback() throws Exception
    {
      // After the rollback, a file created in this batch is deleted and its node uncached, leaving
      // disk and IDE as they were before the ADD.
      m_file.rollbackTransaction();
      if (m_isCreated)
      {
        // Undo the creation, remove the file
        URL url = m_file.getContext().getURL();
        URLFileSystem.delete(url);
        NodeFactory.uncache(url);
      }
    }
    
    public void undo() throws Exception
    {
      
    }
    
    /**
     * Returns true for every instance of this class.
     */
    public boolean isRunOnEventQueue()
    {
      return true;
    }
  }
}

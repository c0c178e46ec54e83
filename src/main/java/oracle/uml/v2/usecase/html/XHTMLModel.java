package oracle.uml.v2.usecase.html;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;
import oracle.uml.v2.usecase.html.util.FileFinder;

/**
 * 
 * This Models all XHTML files (models)
 * 
 */
public class XHTMLModel {
  private Context m_context;
  private URLPath m_modelPath; // The Path to the HTML Directory files

  /**
   * Fails at construction when the project has no modeler path, so every later method can rely on
   * m_modelPath being non-null.
   */
  public XHTMLModel(Context context) throws Exception {
    m_context = context;

    URLPath modelPath = getModelersPath();
    if(modelPath == null) {
      throw new IllegalStateException("Modeler Path is null");
    }
    
    m_modelPath = modelPath;
  }

  /** 
   * Get all XHTML in the specified Modeler Path
   * @return List of URL
   * @throws Exception */
  public static List<URL> getModelFiles(URLPath modelPath) throws Exception {
    // These suffixes match the ones XHTMLGenerator uses when it names actor, use case and subject
    // files.
    String[] suffixes = {".xhtml_act", ".xhtml_usc", ".xhtml_sub"};
    
    // The pages are listed under the path's first entry, where XHTMLUpdater writes them.
    List<File> files = FileFinder.getFiles(new File(modelPath.getFirstEntry().toURI()), suffixes);
    List<URL> urls = new ArrayList<URL>(files.size());
      
    // change to URL
    for (File file : files) {
      urls.add(file.toURI().toURL());
    }
    
    return urls;
  }
  
  /**
   * get Modeler Path for the current IDE context
   * @return URL Path to all the models, null if no Modeler Path
   */
  private URLPath getModelersPath() {
    Project project = m_context.getProject();
    if(project != null) {
      ProjectContent projectContent = ProjectContent.getInstance(project);
      ContentSet modelContentSet = projectContent.getContentSet("oracle.bm.commonIde.data.project.ModelerProjectSettings/modelersContentSet");
      return modelContentSet.getURLPath();
    }
    
    return null;
  }

  /**
   * 
   * @param qName is the fully qualified name of the classifier 
   * @param suffix the File Suffix, used to tell the Class, i.e. when determining Actor, SubSystem or Use Case
   * @return the URL of the model file
   */
  public URL getURLPathFromName(String qName, String suffix) {
    // Mirrors the generator's naming. For example, "xyz.SubSys01" with ".xhtml_sub" becomes
    // "xyz/SubSys01.xhtml_sub", with no leading slash.
    StringBuilder sb = new StringBuilder(qName.replace('.','/'));
    sb.append(suffix);
    String path = sb.toString();

    // Uses the entry that already qualifies the path; otherwise the path is resolved against the
    // first entry.
    URL file = m_modelPath.toQualifiedURL(path);
    if (file == null)
      file = URLFactory.newURL(m_modelPath.getFirstEntry(), path);
    
    return file;
  }
  
  public XmlModel getXmlModel(URL url) {
    // Looks up only a node that already exists; returns null rather than creating one for a
    // missing file.
    Node node = NodeFactory.find(url);
    if (node == null) {
      return null;
    }

    Context context = Context.newIdeContext(m_context.getProject());
    context.setNode(node);

    JDevXmlContext jdevXmlContext = JDevXmlContext.getXmlContext(context);
    return jdevXmlContext.getModel();
  }
  
  /**
   * Get the XML (DOM) Model for the entire XHTML Document (includes HTML)
   * 
   * @param qName is the fully qualified name of the classifier 
   * @param suffix the File Suffix, used to tell the Class, i.e. when determining Actor, SubSystem or Use Case
   * @return the XMLModel for the URL
   */
  public XmlModel getXmlModel(String qName, String suffix) {
    URL url = getURLPathFromName(qName, suffix);
    return getXmlModel(url);
  }

  /**
   * getPath to XHTML Model files
   */
  public URLPath getModelPath() {
    return m_modelPath;
  }
}

package oracle.uml.v2.usecase.html;

import ilog.views.IlvGraphic;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bm.ucmodel.html.dom.UmlNode;
import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.buffer.TextBuffer;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.usecase.config.ActorConfig;
import oracle.uml.v2.usecase.config.SubjectConfig;
import oracle.uml.v2.usecase.config.UseCaseConfig;
import oracle.uml.v2.usecase.config.XHTMLTemplatePathProvider;
import oracle.uml.v2.usecase.html.bean.TBean;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TPackage;
import oracle.uml.v2.usecase.html.bean.TReference;
import oracle.uml.v2.usecase.html.bean.TScope;
import oracle.uml.v2.usecase.html.bean.TUseCase;
import oracle.uml.v2.usecase.html.xml.XHTMLObject;

import org.w3c.dom.Document;

/**
 * This Generates the XHTML Model for one UseCase Diagram
 */

public class XHTMLGenerator {
  /**
   * Converts diagram facility objects into the TClassifier beans that drive file naming and
   * reference generation.
   */
  private FacilityConverter m_facilityConverter = new FacilityConverter();
  /**
   * Cache of generated objects keyed by classifier id, so each classifier is written into a
   * document at most once until reset() clears it.
   */
  private Map<String, XHTMLObject> converted = new HashMap<>();

  private ModelerContext m_modelerContext;

  public XHTMLGenerator(ModelerContext modelerContext) {
    m_modelerContext = modelerContext;
  }

  /**
   * Clears the id cache; without this, later calls to generate return the object from the earlier
   * run and never touch the new document.
   */
  public void reset() {
    converted.clear();
  }

  /**
   * Convert an IlvGraphic to a TClassifier
   * @param fromGraphic representing an element in the diagram
   * @return TClassifier Java Bean representation
   */
  protected TClassifier getClassifier(IlvGraphic fromGraphic) {
    // currently only handle Classifiers, i.e. Actor, Use Case, Subject
    if (ActorConfig.isActor(fromGraphic) ||
        UseCaseConfig.isUseCase(fromGraphic) || 
        SubjectConfig.isSubject(fromGraphic)) {
      // Only Actor, Use Case and Subject graphics get past the check above; every other graphic
      // yields null.
      Context ideContext = m_modelerContext.getIdeContext();
      ElementReference ref = ElementReferenceManager.getElementReference(fromGraphic);
      FacilityObject fo = (FacilityObject) ref.get(ideContext);

      try {
        // The second argument is passed through unchanged to the converter. A conversion failure
        // is printed and reported as null, the same as for an unsupported graphic.
        return m_facilityConverter.convertClassifier(fo, TClassifier.s_FULL_MODEL);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return null;
  }

  /**
   * Returns null when the graphic is not a supported classifier, when no node or XML model is
   * available, or when any step throws.
   */
  public XHTMLObject generate(IlvGraphic fromGraphic) {
    TClassifier classifier = getClassifier(fromGraphic);
    if (classifier != null) {
      // A classifier generated since the last reset keeps its page; it is not refilled from the
      // template.
      if (converted.containsKey(classifier.getId())) {
        return converted.get(classifier.getId());
      }
      // The file name depends on the classifier's package and kind, so the same classifier always
      // maps to the same file.
      URL file = createFilePath(classifier);
  
      // The node's text buffer is refilled from the template before the DOM is fetched, so
      // generation starts from the template content.
      UmlNode umlNode = getUmlNode(file, fromGraphic);
      if (umlNode != null) {
        // special transaction stuff
        XmlModel xmlModel = null;
        try {
          // The XML model is looked up for the node just filled from the template; with no model
          // there is nothing to write into.
          xmlModel = getXmlModelForNode(umlNode);
          if(xmlModel == null) { 
            return null; 
          }

          // start special transaction stuff
          xmlModel.startTransaction("UseCaseModelerTransaction");
          // The document is read only after the transaction has started, so the edits below belong
          // to that transaction.
          Document doc = xmlModel.getDocument();

          // When this id is already cached, the cached object is returned and the document gets no
          // new edits.
          XHTMLObject xhtmlObject = generate(classifier, doc);
  
          // finish special transaction jdev stuff
          xmlModel.commitTransaction();
          // Saving comes after the commit, so the committed DOM changes are what get written to
          // disk.
          umlNode.save();
          return xhtmlObject;
        } catch (Exception ioe) {
          // When an exception is thrown after startTransaction, the transaction is rolled back.
          ioe.printStackTrace();
          if (xmlModel != null && xmlModel.isInTransaction()) {
            xmlModel.rollbackTransaction();
          }
        }
      }
    }

    return null;
  }
  /**
   * get the XmlModel for the specified class.
   * The XMLModel is the DOM, i.e. this is the XHTML nd its Model (HTML code).
   * 
   * @param cl
   * @return the XML Model (DOM)
   */
  
  private XmlModel getXmlModelForClassifier(TClassifier cl) {
    // Resolves the file through the same path rules as generate, then looks up only an existing
    // node and never creates one.
    URL path = createFilePath(cl);
    Node node = NodeFactory.find(path);
    if (node == null) {
      return null;
    }

    Context ideContext = m_modelerContext.getIdeContext();
    Context context = Context.newIdeContext(ideContext.getProject());
    context.setNode(node);

    JDevXmlContext jdevXmlContext = JDevXmlContext.getXmlContext(context);
    return jdevXmlContext.getModel();
  }
  
  /**
   * A new context is built for the project so that the XML context is tied to this node rather
   * than to the node selected in the caller's context.
   */
  public static XmlModel getXmlModelForNode(Context ideContext, Node umlNode) {
    Context context = Context.newIdeContext(ideContext.getProject());
    context.setNode(umlNode);

    JDevXmlContext jdevXmlContext = JDevXmlContext.getXmlContext(context);
    return jdevXmlContext.getModel();
  }
  
  private XmlModel getXmlModelForNode(UmlNode umlNode) {
    Context ideContext = m_modelerContext.getIdeContext();
    return getXmlModelForNode(ideContext, umlNode);
  }

  private UmlNode getUmlNode(URL file, IlvGraphic graphic) {
    UmlNode node = null;
    try {
      // Creates the node when no node exists for this URL. The cast assumes the factory returns a
      // UmlNode for these file suffixes.
      node = (UmlNode)NodeFactory.findOrCreate(file);

      TextBuffer buffer = node.acquireTextBuffer();  // special JDev stuff
      Reader r = null;

      // A null template URL makes openStream throw; the catch below prints it, and no node is
      // returned.
      URL pathToTemplate = getFullTemplateURI(graphic);
      try {
        // The template is read as UTF-8.
        r = new BufferedReader(new InputStreamReader(pathToTemplate.openStream(), "UTF-8"));
        buffer.read(r);
      }
      finally {
        if (r != null)
          r.close();
        node.releaseTextBuffer();
      }
      // The node is marked dirty so the new content is treated as unsaved.
      node.markDirty(true);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }

    return node;
  }

  /**
   * Generate the Java Beans into the XHTML Document
   * @param TClassifier
   * @param Document the model
   */
  public XHTMLObject generate(TClassifier classifier, Document templateDoc) {
    // The id is the cache key; a repeated id returns the first object even when a different
    // document is passed.
    String id = classifier.getId();

    if (converted.containsKey(id)) {
      return converted.get(id);
    }

    XHTMLObject xhtmlObject = new XHTMLObject(templateDoc);
    xhtmlObject.setID(id);
    
    generateReferences(classifier, xhtmlObject);   
    // The object is cached only after all of its references have been added.
    converted.put(id, xhtmlObject);

    return xhtmlObject;
  }
  
  /**
   * Supertypes and scopes apply to every classifier. Extends, includes and communicates apply only
   * to use cases, and scopeOf only to scopes. Null or empty arrays are skipped.
   */
  private void generateReferences(TClassifier classifier, XHTMLObject xhtmlObject) {
    TReference.TSuperType[] superTypes = classifier.getSuperTypes();
    if (superTypes != null && superTypes.length > 0) {
      generateReferences(xhtmlObject, classifier, superTypes);
    }
    
    // generate referenes for scopes
    TReference.TScope[] scopes = classifier.getScopes();
    if (scopes != null && scopes.length > 0) {
      generateReferences(xhtmlObject, classifier, scopes);
    } 
                    
    // Generate references to TUseCase Attributes
    if (classifier instanceof TUseCase) {
      TUseCase useCase = (TUseCase) classifier;

      // generate extends
      TReference.TExtend[] extendRefs = useCase.getExtends();
      if (extendRefs != null && extendRefs.length > 0) {
        generateReferences(xhtmlObject, classifier, extendRefs);
      }

      // generate includes
      TReference.TInclude[] includeRefs = useCase.getIncludes();
      if (includeRefs != null && includeRefs.length > 0) {
        generateReferences(xhtmlObject, classifier, includeRefs);
      }

      // generate communicates
      TReference.TCommunicate[] communicates = useCase.getCommunicates();
      if (communicates != null && communicates.length > 0) {
        generateReferences(xhtmlObject, classifier, communicates);
      }
    }
    // Generate references to TScope Attributes
    else if (classifier instanceof TScope) {
      TScope scope = (TScope) classifier;

      // generate scopeOf
      TReference.TScopeOf[] scopeOf =  scope.getScopesOf();
      if (scopeOf != null && scopeOf.length > 0) {
        generateReferences(xhtmlObject, classifier, scopeOf);
      }
    }

    return;
  }

  /**
   * Generate Reference (href) for each refernce object of the specified
   *
   */
  private void generateReferences(XHTMLObject xhtmlObject, TClassifier classifier, TReference[] references) {
    for (TReference ref: references) {
      // Each link text is the target's identifier, and its href is the target's file path relative
      // to the referring classifier's file.
      TClassifier refersTo = ref.getType();
      String name = refersTo.getIdentifier();

      String relativePath = getRelativePath(refersTo, classifier);
      xhtmlObject.addReference(ref.getXmlType(), relativePath, name);
    }

    return;
  }
  
  public String getRelativePath(TClassifier target, TClassifier parent) {
    URL targetURL = createFilePath(target);
    URL srcURL = createFilePath(parent);

    // Both paths come from createFilePath, so a link such as "../xyz/SubSys01.xhtml_sub" matches
    // the file the target is written to.
    return URLFileSystem.toRelativeSpec(targetURL, srcURL, false);
  }
  
  private String getTemplatePath(ModelerConfig config) {
    XHTMLTemplatePathProvider provider = config.getExtension(XHTMLTemplatePathProvider.class);
    if (provider != null) {
      String templatePath = null;
      return templatePath;
    }
    return null;
  }
  
  /**
   * Resolves the template path against the IDE system directory for "oracle.bm"; returns null when
   * the config yields no template path.
   */
  private URL getFullTemplateURI(IlvGraphic graphic) {
    ModelerConfig config = ModelerConfig.getConfig(graphic);
    String templatePath = getTemplatePath(config);
    if (templatePath == null) {
      return null;
    }
    ExtensionRegistry er = ExtensionRegistry.getExtensionRegistry();
    URL systemDirectory = er.getSystemDirectory("oracle.bm");
    return URLFactory.newURL(systemDirectory, templatePath);
  }

  /**
   * get Modeler Path for the current IDE context
   * @param ideContext the current context
   * @return Path to all the models, null if no Modeler Path
   */
  public static URLPath getModelersPath(Context ideContext) {
    Project project = ideContext.getProject();
    if(project != null) {
      ProjectContent projectContent = ProjectContent.getInstance(project);
      // Assumes the project defines this content set; when it does not, the next call throws.
      ContentSet modelContentSet = projectContent.getContentSet("oracle.bm.commonIde.data.project.ModelerProjectSettings/modelersContentSet");
      return modelContentSet.getURLPath();
    }
    return null;
  }
 
  /**
   * Create a URL File location for this particular type of Class
   *
   * The expectation is the directory structure is as follows:
   * 
   * MobilePOC_Folder
   *  - Models
   *    - oracle (Java package)
   *	    - Actor01.xhtml_act  (signifies Actor)
   *	    - USC_1.xhtml_usc    (signifies Use Case)
   *	  - xyz (Java package)
   *	    - SubSys01.xhtml_sub  (signifies Subject)
   * 
   * If the Java Package from the POC directory exists, then the Java package directory exists under
   * Model.
   *
   * @param classifier
   * @returns URL the path to the HTML file within the directory structure
   */
  private final URL createFilePath(TClassifier classifier) {
    URLPath modelPath = getModelersPath(m_modelerContext.getIdeContext());

    TBean container = null;
    // Walks up the containers until the first TPackage is found. Every intermediate container is
    // cast to TClassifier.
    for (container = classifier.getContainer(); container != null; container = ((TClassifier) container).getContainer()) {
      if (container instanceof TPackage) {
        break;
      }
    }

    // calculate the package name, empty if there is no package
    String packagePath = ((container != null) ? container.getIdentifier().replace('.','/') : "");

      // now determine the file name, which is typically the use case name; with no package the
      // file sits in the model folder itself
    String path = (packagePath.length() > 0 ? packagePath + "/" : "") +
                    classifier.getIdentifier() +
                    ((classifier instanceof TUseCase) ?
                        ".xhtml_usc" :
                        ((classifier instanceof TScope) ? ".xhtml_sub" : ".xhtml_act"));
    // Uses the model-path entry that already qualifies this path; otherwise the path is resolved
    // against the first entry.
    URL file = modelPath.toQualifiedURL(path);
    if (file == null)
      file = URLFactory.newURL(modelPath.getFirstEntry(), path);
    return file;
  }
}

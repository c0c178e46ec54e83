/*
 * Converts XHTML use case files into TClassifier beans: actors, use cases and subjects, chosen by
 * file suffix. A converter is bound to a project and to the model content path; that path turns
 * document and link URLs into package names and dotted full names. The XmlModel entry point takes
 * the model's read lock and delegates to the Document form. That form indexes the elements in the
 * modeler namespace with extractUmlNodes, then uses scanChildNodes to turn the anchors under
 * selected elements into TReference objects that point at placeholder classifiers.
 * convertModelFiles and convertClassifiers apply the same conversion to every model file or to a
 * URL set.
 */
package oracle.uml.v2.usecase.html;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bm.ucmodel.html.dom.UmlNode;
import oracle.bm.util.URLUtil;
import oracle.ide.Context;
import oracle.ide.model.ContentSet;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.jdevimpl.webapp.metadata.HtmlMetadataKeys;
import oracle.uml.v2.usecase.html.bean.TActor;
import oracle.uml.v2.usecase.html.bean.TBean;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TPackage;
import oracle.uml.v2.usecase.html.bean.TReference;
import oracle.uml.v2.usecase.html.bean.TScope;
import oracle.uml.v2.usecase.html.bean.TUseCase;
import oracle.uml.v2.usecase.html.util.FileFinder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class XHTMLConverter
{

	/**********************************************************************************/
	/************************************************************************** Fields
	/**********************************************************************************/
	/* --- member fields --- */
	private Project m_project;

	/**
	 * Root against which document and link URLs are relativized; every package name and every
	 * referenced full name is derived from paths relative to it.
	 */
	private URLPath m_modelPath;

	/**********************************************************************************/
	/********************************************************************** Constructors
	/**********************************************************************************/
	public XHTMLConverter(Context context)
	{
		// A context without a project is rejected with IllegalStateException, so a built converter
		// always holds the project and its modeler content set path.
		Project project = context.getProject();
		if (project != null)
		{

			ProjectContent projectContent = ProjectContent.getInstance(project);
			ContentSet modelContentSet =
				projectContent.getContentSet("oracle.bm.commonIde.data.project.ModelerProjectSettings/modelersContentSet");
			URLPath modelPath = modelContentSet.getURLPath();
			m_modelPath = modelPath;
			m_project = project;

		}
		else
		{
			throw new IllegalStateException("Project is null");
		}
	}

	/**
	 * Takes both values as given with no checks; a null path fails later, at the first
	 * relativization.
	 */
	public XHTMLConverter(Project prj, URLPath path)
	{
		m_project = prj;

		m_modelPath = path;
	}

	/**********************************************************************************/
	/****************************************************************** Public methods
	/**********************************************************************************/

	/**
	 * Creates a placeholder classifier for the specified full name, without
	 * identity.
	 * <p>
	 */
	public TClassifier convertClassifier(String fullName, boolean forceUseCase,
										 boolean forceScope)
	{
		TBean container = null;
		String name;
		String packageName = "";

		// Splits at the last dot, e.g. "pkg.sub.Login" gives package "pkg.sub" and name "Login";
		// "Login" gives package "" and name "Login".
		int dotIndex = fullName.lastIndexOf('.');
		if (dotIndex != -1)
		{
			packageName = fullName.substring(0, dotIndex);
			name = fullName.substring(dotIndex + 1);
		}
		else
		{
			name = fullName;
		}

		// Unlike the document-based conversion, the package gets a null relative path, because a
		// placeholder is built from a name rather than a file.
		container = new TPackage(null, packageName);

		// forceUseCase takes precedence over forceScope, and neither flag yields an actor; each
		// placeholder has a fixed id text, no references and is marked as a partial model.
		if (forceUseCase)
		{
			return new TUseCase(fullName, "No Id, fake version", name, container, TReference.TScope.s_NO, TReference.TSuperType.s_NO,
								TReference.TBy.s_NO, TReference.TExtend.s_NO, TReference.TCommunicate.s_NO, TReference.TInclude.s_NO,
								TClassifier.s_PARTIAL_MODEL);
		}
		else if (forceScope)
		{
			return new TScope(fullName, "No Id, fake version", name, container, TReference.TScope.s_NO, TReference.TSuperType.s_NO,
							  TReference.TScopeOf.s_NO, TReference.TBy.s_NO, TClassifier.s_PARTIAL_MODEL);
		}
		else
		{
			return new TActor(fullName, "No Id, fake version", name, container, TReference.TScope.s_NO, TReference.TSuperType.s_NO,
							  TReference.TBy.s_NO, TClassifier.s_PARTIAL_MODEL);
		}

	}

	/**
	 * Converts the provided XHTML model to a TClassifier. This API is UI
	 * independent.
	 * <p>
	 */
	public TClassifier convertClassifier(Document doc, URL documentURL,
										 int partial) throws Exception
	{
		// The classifier name is the file name taken from the URL.
		String name = URLFileSystem.getName(documentURL);

		Map<String, Node> nodeUmlBitMap = extractUmlNodes(doc);

		// Load element with ID element
		String idField = null;
		// idField stays null when the document has no modelElement_id element.
		Node idNode = nodeUmlBitMap.get("modelElement_id");
		if (idNode != null)
		{
			idField = ((Element) idNode).getAttributeNS(null, "guid");
		}

		// Determine the type of XHTML model element we're dealing with.
		String suffix = URLFileSystem.getSuffix(documentURL);
		// Any suffix other than .xhtml_usc or .xhtml_sub is treated as an actor.
		boolean isUsecase = suffix.equals(".xhtml_usc");
		boolean isScope = !isUsecase && suffix.equals(".xhtml_sub");

		// References found in the document
		TReference.TScope[] scopes = null;
		TReference.TScopeOf[] scopesOf = null;
		TReference.TSuperType[] supertypes = null;
		TReference.TExtend[] extendtypes = null;
		TReference.TInclude[] includetypes = null;
		TReference.TCommunicate[] communicatetypes = null;
		TReference.TBy[] backreferences = null;
		String imageRep = null;

		// For a partial model every reference array and the image stay null; any value other than
		// the two model constants throws.
		switch (partial)
		{

			case TClassifier.s_PARTIAL_MODEL:

				break;

			case TClassifier.s_FULL_MODEL:

				// These all have to do with source links
				scopes =
					(TReference.TScope[]) scanChildNodes(documentURL, nodeUmlBitMap,
														 "usecase_scope", false, true).toArray(TReference.TScope.s_NO);
				// Supertypes count only when the link's suffix matches this document's own suffix,
				// so a use case can specialize only a use case.
				supertypes =
					(TReference.TSuperType[]) scanChildNodes(documentURL, nodeUmlBitMap,
															 "class_specializes", new String[] { suffix }, true).toArray(TReference.TSuperType.s_NO);
				// doICareAboutType is false here, so every anchor with an href counts and the
				// suffix list chosen from isUsecase has no effect.
				backreferences =
					(TReference.TBy[]) scanChildNodes(documentURL, nodeUmlBitMap,
													  "backreferences", isUsecase, false).toArray(TReference.TBy.s_NO);

				if (isScope)
				{
					// Only subjects collect scope-of links; these are accepted whatever the link's
					// target type.
					scopesOf =
						(TReference.TScopeOf[]) scanChildNodes(documentURL, nodeUmlBitMap,
															   "usecase_scope_of", true, false).toArray(TReference.TScopeOf.s_NO);
				}

				// Find the image representation.
				imageRep = getImageNode(documentURL, nodeUmlBitMap);

				// The extend filter is specific for usecases
				if (isUsecase)
				{
					// Extends and includes accept only links to .xhtml_usc files, while
					// communicates accepts only actor and subject files.
					extendtypes =
						(TReference.TExtend[]) scanChildNodes(documentURL, nodeUmlBitMap,
															  "usecase_extends", true, true).toArray(TReference.TExtend.s_NO);
					communicatetypes =
						(TReference.TCommunicate[]) scanChildNodes(documentURL,
																   nodeUmlBitMap, "usecase_communicates", false, true).toArray(TReference.TCommunicate.s_NO);
					List<TReference.TInclude> includeList = scanChildNodes(documentURL,
																		   nodeUmlBitMap, "usecase_includes", true, true);
					includetypes = includeList.toArray(TReference.TInclude.s_NO);
				}

				break;

			default:
				throw new IllegalStateException("Should never get here");

		}

		// E.g. "pkg/sub/Login.xhtml_usc" gives package "pkg.sub"; a file directly under the model
		// root has no slash and gets package "".
		String relativePath = m_modelPath.toRelativePath(documentURL);
		String path = "";

		// The package path is the directory part of the relative path.
		int lastSlashIndex = relativePath.lastIndexOf('/');
		if (lastSlashIndex != -1)
		{
			path = relativePath.substring(0, lastSlashIndex);
			path = path.replace('/', '.');
		}

		TBean container = new TPackage(relativePath, path);

		TClassifier result;
		if (isUsecase)
		{
			result = new TUseCase(doc, idField, name, container, scopes, supertypes, backreferences, extendtypes, communicatetypes, includetypes, partial);
		}
		else if (isScope)
		{
			result = new TScope(doc, idField, name, container, scopes, supertypes, scopesOf, backreferences, partial);
		}
		else
		{
			result = new TActor(doc, idField, name, container, scopes, supertypes, backreferences, partial);

		}

		// Null when no image element or src was found, and always null for a partial model.
		result.setImageRepresentation(imageRep);

		return result;
	}

	/**
	 * Converts the provided XHTML model to a TClassifier. This API is UI
	 * independent.
	 * <p>
	 */
	public TClassifier convertClassifier(XmlModel xmlModel, int partial)
		throws Exception
	{
		// Fails fast on null before any lock is taken.
		if (xmlModel == null)
		{
			throw new IllegalArgumentException("document is null");
		}

		try
		{
			// The lock is taken inside the try, so the finally releases it even if the conversion
			// throws.
			xmlModel.acquireReadLock();

			// Use the model to get at the document and URL
			Document document = xmlModel.getDocument();
			URL documentURL = xmlModel.getContext().getURL();

			// Use the other form of convertClassifier to create the TClassifier
			return convertClassifier(document, documentURL, partial);

		}
		finally
		{
			xmlModel.releaseReadLock();
		}

	}

	/**
	 * Helps find the image representation for the given model
	 */
	private String getImageNode(URL documentURL, Map<String, Node> nodeUmlBitMap)
	{
		// Resolves the src attribute of the modelElement_image element into a URL string, or
		// returns null when there is no such element.
		String imageRep = null;

		// Find the image representation.
        Element imageNode =
             (Element)nodeUmlBitMap.get("modelElement_image");
        String href = null;
        if(imageNode != null)
        {
            href = imageNode.getAttributeNS(null, "src");
            if(href != null)
            {
                // When href doesn't form a URL by itself, it is resolved against the document's
                // directory, e.g. "img/a.png" next to "pkg/Login.xhtml_usc" becomes
                // ".../pkg/img/a.png".
                URL realURL = URLFactory.newURL(href);
                if (realURL == null)
                {
                    realURL =
                        URLFactory.newURL(URLFileSystem.getParent(documentURL), href);
                }
                imageRep = realURL.toString();
            }

        }

		return imageRep;

	}

	/**
	 * This method builds up a map of nodes that correspond only to the UML
	 * tags, keyed by their local name.
	 */
	public static Map<String, Node> extractUmlNodes(Document document)
	{
		// Null input is rejected with IllegalArgumentException rather than failing inside the
		// traversal.
		if (document == null)
		{
			throw new IllegalArgumentException("document is null");
		}

		// Buffer to hold the name/node pair
		Map<String, Node> typeToNode = new HashMap<String, Node>();
		// Accepts elements in the modeler namespace and skips all others; a skipped element's
		// children are still visited, so nested modeler elements are found too.
		class UmlNamespaceFilter
			implements NodeFilter
		{

			public short acceptNode(Node node)
			{
				if (node == null)
				{
					return NodeFilter.FILTER_REJECT;
				}

				String namespace = node.getNamespaceURI();
				if (namespace != null && namespace.equals("http://xmlns.oracle.com/jdeveloper/905/modeler/html"))
				{

					return NodeFilter.FILTER_ACCEPT;
				}
				else
				{
					return NodeFilter.FILTER_SKIP;
				}

			}

		}

		NodeIterator it =
			((DocumentTraversal) document).createNodeIterator(document,
															  NodeFilter.SHOW_ELEMENT, new UmlNamespaceFilter(),
															  false);

		try
		{
			Node next;
			while ((next = it.nextNode()) != null)
			{
				String localName = next.getLocalName();
				// Keys are local names, so when two modeler elements share a name, the later one
				// in document order replaces the earlier.
				typeToNode.put(localName, next);
			}
		}
		finally
		{
			// Detaching in the finally releases the iterator even if the traversal throws.
			it.detach();
		}

		return typeToNode;

	}

	/**
	 * Maps the flag to target suffixes: true allows only .xhtml_usc links, false allows .xhtml_act
	 * and .xhtml_sub links.
	 */
	private List scanChildNodes(URL documentURL, Map<String, Node> nodeUmlBitMap,
								String umlhtmlKey, boolean otherEndIsUsecase, boolean doICareAboutType)
		throws Exception
	{
		return scanChildNodes(documentURL, nodeUmlBitMap, umlhtmlKey,
							  (otherEndIsUsecase ? new String[] { ".xhtml_usc" } : new String[] {
								  ".xhtml_act", ".xhtml_sub" }), doICareAboutType);
	}

	private List scanChildNodes(URL documentURL, Map<String, Node> nodeUmlBitMap,
								String umlhtmlKey, String[] otherEndType, boolean doICareAboutType)
		throws Exception
	{

		// Load element with source links
		Node parent = nodeUmlBitMap.get(umlhtmlKey);

		if (parent == null)
		{
			// A missing key element yields an immutable empty list; callers only convert it to an
			// array.
			return Collections.EMPTY_LIST;
		}

		List referenceList = new ArrayList();

		// Need the document in order to search for links
		Node nextParent = parent;
		// Climbs to the owning Document, because the node iterator has to be created from the
		// document's DocumentTraversal.
		while (!(nextParent instanceof Document))
		{
			nextParent = nextParent.getParentNode();
		}

		class LinkFilter
			implements NodeFilter
		{
			/**
			 * Accepts anchor elements, matched by local name without regard to case, that have an
			 * href; when doICareAboutType is set, the href suffix must also end with one of
			 * otherEndType.
			 */
			public short acceptNode(Node node)
			{
				String nodeName =
					node.getLocalName().toLowerCase();

				// Test for node of the form <a href="file3"/>
				String aElName =
					HtmlMetadataKeys.A_EL_NAME.toLowerCase();

				if (nodeName.equals(aElName))
				{
					Element element = (Element) node;
					String href = element.getAttributeNS(null, "href");
					if (href != null)
					{
						if (!doICareAboutType)
						{
							return NodeFilter.FILTER_ACCEPT;
						}
						for (int i = 0; i < otherEndType.length; i++)
						{
							if (URLUtil.getSuffixSansExtras(href).endsWith(otherEndType[i]))
							{
								return NodeFilter.FILTER_ACCEPT;
							}
						}
					}
				}

				return NodeFilter.FILTER_SKIP;
			}
		} // end LinkFilter

		// Rooted at the key element, so only anchors inside that element become references.
		NodeIterator it =
			((DocumentTraversal) nextParent).createNodeIterator(parent,
																NodeFilter.SHOW_ELEMENT, new LinkFilter(), false);

		try
		{
			Node next;
			while ((next = it.nextNode()) != null)
			{
				Element element = (Element) next;
				String refProperty = element.getAttributeNS(null, "href");
				if (refProperty == null)
				{
					continue;
				}

				// The href is resolved against the document's directory and then made relative to
				// the model path, e.g. "../other/Pay.xhtml_usc" from "pkg/Login.xhtml_usc" gives
				// "other/Pay.xhtml_usc".
				URL realURL =
					URLFactory.newURL(URLFileSystem.getParent(documentURL), refProperty);
				String relative = m_modelPath.toRelativePath(realURL);
				String relativeSuffix = URLUtil.getSuffixSansExtras(relative);

				if (relative != null)
				{
					// Do this to strip the extension
					int lastDotIndex = relative.lastIndexOf('.');
					if (lastDotIndex != -1)
					{
						// Dropping the extension and turning slashes into dots gives the full
						// name, e.g. "other.Pay"; a relative path without a dot is skipped.
						String path = relative.substring(0, lastDotIndex);
						String fullName = path.replace('/', '.');

						// The target's suffix picks the placeholder kind, so "other.Pay" from a
						// .xhtml_usc link becomes a TUseCase.
						TClassifier partialClass =
							convertClassifier(fullName, relativeSuffix.endsWith(".xhtml_usc"),
											  relativeSuffix.endsWith(".xhtml_sub"));

						// Generate source link
						TReference ref = null;

						// Create the reference type matching the key
						if (umlhtmlKey.equals("usecase_extends"))
						{
							ref = new TReference.TExtend(next, partialClass);
						}
						else if (umlhtmlKey.equals("class_specializes"))
						{
							ref = new TReference.TSuperType(next, partialClass);
						}
						else if (umlhtmlKey.equals("usecase_scope"))
						{
							ref = new TReference.TScope(next, partialClass);
						}
						else if (umlhtmlKey.equals("usecase_scope_of"))
						{
							ref = new TReference.TScopeOf(next, partialClass);
						}
						else if (umlhtmlKey.equals("usecase_includes"))
						{
							ref = new TReference.TInclude(next, partialClass);
						}
						else if (umlhtmlKey.equals("usecase_communicates"))
						{
							ref = new TReference.TCommunicate(next, partialClass);
						}
						else if (umlhtmlKey.equals("backreferences"))
						{
							ref = new TReference.TBy(next, partialClass);
						}
						else
						{
							// An unknown key leaves ref null; the assert only fires when
							// assertions are enabled.
							assert false : "Unkown key";
						}

						// Duplicates, as decided by the references' equals, are dropped, and the
						// first occurrence keeps its place in the list.
						if (!referenceList.contains(ref))
						{
							referenceList.add(ref);
						}

					}

				}

			}

		}
		finally
		{
			it.detach();
		}

		return referenceList;

	}

	/**********************************************************************************/
	/************************************************************************ Accessors
	/**********************************************************************************/
	public final URLPath getModelPath()
	{
		return m_modelPath;

	}

	/**
	 * Collects actor, use case and subject files under the model directory; only the first entry
	 * of the model path is searched.
	 */
	public List<File> getModelFiles() throws Exception
	{
		// Lists the model files under the model path.
		String[] suffixes = new String[] { ".xhtml_act", ".xhtml_usc", ".xhtml_sub" };
		URL modelDir = m_modelPath.getFirstEntry();
		return FileFinder.getFiles(new File(modelDir.toURI()), suffixes);
	}

	public XmlModel getXmlModel(File file) throws Exception
	{
		URL url = file.toURI().toURL();
		return getXmlModel(url);
	}

	public XmlModel getXmlModel(URL url) throws Exception
	{
		// Finds or creates the IDE node for the URL; the cast assumes the node factory returns a
		// UmlNode for these suffixes.
		UmlNode umlNode = (UmlNode) NodeFactory.findOrCreate(url);
		return getXmlModelForNode(umlNode);
	}

	public XmlModel getXmlModelForNode(UmlNode umlNode)
	{
		// The XML context is looked up through an IDE context that carries the project and the
		// node.
		Context context = Context.newIdeContext(m_project);
		context.setNode(umlNode);

		JDevXmlContext jdevXmlContext = JDevXmlContext.getXmlContext(context);

		return jdevXmlContext.getModel();
	}

	/**********************************************************************************/
	/**************************************************** Specific models operations
	/**********************************************************************************/
	public List<TClassifier> convertModelFiles() throws Exception
	{
		List<File> xhtmlModelFiles =
			getModelFiles();
		List<TClassifier> classifiers = new ArrayList<TClassifier>(30);
		for (File file : xhtmlModelFiles)
		{
			// Each file is converted as a full model, and the first exception ends the whole run.
			TClassifier classifier = convertClassifier(file.toURI().toURL());
			if (classifier != null)
			{
				classifiers.add(classifier);
			}
		}
		return classifiers;
	}

	public TClassifier convertClassifier(URL url) throws Exception
	{
		XmlModel xmlModel = getXmlModel(url);
		if (xmlModel != null)
		{
			return convertClassifier(xmlModel, TClassifier.s_FULL_MODEL);
		}
		return null;
	}

	public Map<String, TClassifier> convertClassifiers(Collection<URL> urls) throws Exception
	{
		Map<String, TClassifier> classifiers = new HashMap<String, TClassifier>();
		for (URL url : urls)
		{
			TClassifier classifier = convertClassifier(url);
			if (classifier != null)
			{
				// Classifiers are keyed by id, so when two files carry the same id only the one
				// converted last is kept.
				classifiers.put(classifier.getId(), classifier);
			}
		}
		return classifiers;
	}
}

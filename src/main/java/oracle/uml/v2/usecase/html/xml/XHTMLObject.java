package oracle.uml.v2.usecase.html.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Class to encapsulate methods used to interact
 * with the supplementary XHTML tree.
 */
public class XHTMLObject
{
  private final static NodeFilter A_FILTER = new AnchorFilter();
  private final static NodeFilter NEXT_FILTER = new NextElementFilter();

  // modeler html Namespace
  private final static String MM_NS =
    "http://xmlns.oracle.com/jdeveloper/905/modeler/html";

  final Document m_doc;
  Map<String, Element> m_umlElements =
    new HashMap<String, Element>();

  public XHTMLObject(Document doc)
  {
    m_doc = doc;
    // The map is filled once here; later edits to the document are not picked up.
    getUMLElements(doc, m_umlElements);
  }

  private void getUMLElements(Node node, Map<String, Element> elements)
  {
    NodeList children = node.getChildNodes();
    int num = children.getLength();
    for (int i = 0; i < num; i ++)
    {
      Node child = children.item(i);
      if (child.getNodeType() ==  Node.ELEMENT_NODE)
      {
        Element element = (Element) child;
        String namespaceURI = element.getNamespaceURI();
        if (MM_NS.equals(namespaceURI))
        {
          // Keyed by local name, so a later modeler element with the same name replaces an earlier
          // one. The search stops at a modeler element and does not look inside it.
          elements.put(element.getLocalName(), element);
        }
        else
        {
          getUMLElements(element, elements);
        }
      }
    }
  }

  /**
   * Returns the named Element.
   */
  protected Element getElement(String elementKey)
  {
    return m_umlElements.get(elementKey);
  }

  /**
   * Sets the GUID in the XHTML.
   */
  public void setID(String id)
  {
    Element idElem = getIDElement();
    // Requires a modeler element named "modelElement_id"; otherwise getIDElement throws
    // IllegalStateException.
    idElem.setAttributeNS(null, "guid", id);
  }

  /**
   * Returns the GUID in the XHTML.
   */
  public String getID()
  {
    Element idElem = getIDElement();
    return idElem.getAttribute("guid");
  }

  /**
   * Returns true if the XHTML contains a reference to the given id.
   */
  public boolean hasReference(String refType, String reference)
  {
    // Throws IllegalStateException when the section is missing, so false means only that the
    // section exists without that href.
    String[] refs = getReferences(refType);
    for (String ref : refs)
    {
      if (ref.equals(reference))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns the reference ids from the XHTML model for the
   * given reference type.
   */
  public String[]  getReferences(String referencesID)
  {
    Element e = getReferencesElement(referencesID);
    // getReferencesElement throws rather than returning null, so this branch is not reached by a
    // missing section.
    if(e == null)
    {
      return new String[0];
    }
    DocumentTraversal traverser = (DocumentTraversal) m_doc;
    NodeIterator a_iter =
      traverser.createNodeIterator(e,
        NodeFilter.SHOW_ELEMENT, A_FILTER, false);
    List<String> a_list = new ArrayList<String>(10);
    try
    {
      Node node = a_iter.nextNode();
      while (node != null)
      {
        Element a_elem = (Element) node;
        String hrefAttr = a_elem.getAttributeNS(null, "href");
        a_list.add(hrefAttr);
        node = a_iter.nextNode();
      }
    }
    finally
    {
      // Detaching in finally releases the iterator even if a cast or attribute read throws.
      a_iter.detach();
    }

    return a_list.toArray(new String[a_list.size()]);
  }

  /**
   * Adds a reference between participants.
   * @param refType - the key of the section holding the references.
   * @param hrefString - the href destination for the link.
   * @param textString - the text of the link.
   */
  public void addReference(String refType, String hrefString,
         String textString)
  {
    Element referencesElement = m_umlElements.get(refType);
    // The sentinel is the first modeler "next" element inside the section. New links go just
    // before it so they keep document order.
    Node sentinel = findSentinelNode(referencesElement);
    Node parent;
    if (sentinel == null || sentinel == referencesElement)
    {
      // we want to append to the Element, so parent is not set
      parent = null;
    }
    else
    {
      parent = sentinel.getParentNode();
    }

    String nodeType = "p";
    if (parent != null)
    {
      // The new node copies the container kind. For example, a sentinel in a "ul" gives an "li",
      // in a "table" a "tr", and in a "tr" a "td".
      String type = parent.getLocalName().toLowerCase();
      if (type.equals("ul") || type.equals("ol"))
      {
        nodeType = "li";
      }
      else
      if (type.equals("table"))
      {
        nodeType = "tr";
      }
      else
      if (type.equals("tr"))
      {
        nodeType = "td";
      }
      else
      if (type.equals("td") | type.equals("li"))
      {
        // want parent and node
        sentinel = parent;
        // When the sentinel sits in a "td" or "li", a sibling cell or item is inserted before that
        // container rather than nested inside it.
        parent = parent.getParentNode();
        nodeType = type;
      }
    }

    Document doc = m_doc;
    // The new elements take the namespace of the page's root element (XHTML).
    String nameSpaceURI = doc.getDocumentElement().getNamespaceURI();
    Element anchorNode =
        doc.createElementNS(nameSpaceURI, "a");
    anchorNode.setAttributeNS(null, "href", hrefString);
    Text textNode = doc.createTextNode(textString);
    anchorNode.appendChild(textNode);
    Element paragraphNode = doc.createElementNS(nameSpaceURI, nodeType);
    paragraphNode.appendChild(anchorNode);
    if (parent != null)
    {
      parent.insertBefore(paragraphNode, sentinel);
    }
    else
    {
      // With no usable sentinel the link is appended at the end of the section.
      referencesElement.appendChild(paragraphNode);
    }
  }

  Element getIDElement()
  {
    Element idElem = m_umlElements.get("modelElement_id");
    if (idElem == null)
    {
      throw new IllegalStateException("ID element in XHTML not found");
    }
    return idElem;
  }

  Element getReferencesElement(String referencesID)
  {
    Element e = m_umlElements.get(referencesID);
    if (e == null)
    {
      throw new IllegalStateException(
        "Section for references of type " + referencesID + " not found");
    }
    return e;
  }

  private Node findSentinelNode(Element referencesElement)
  {
    DocumentTraversal traverser = (DocumentTraversal) m_doc;
    NodeIterator next_iter =
      traverser.createNodeIterator(referencesElement,
        NodeFilter.SHOW_ELEMENT, NEXT_FILTER, false);
    Node next_node = null;
    try
    {
      next_node = next_iter.nextNode();
      if (next_node == null || next_node == referencesElement)
      {
        return null;
      }
      else
      {
        return next_node;
      }
    }
    finally
    {
      next_iter.detach();
    }
  }

  private static class AnchorFilter implements NodeFilter
  {
    public AnchorFilter()
    {
    }

    /**
     * Accept only Elements that have the local name "a".
     * FUTURE: need to check namespace too.
     */
    public short acceptNode(Node node)
    {
      // Every element is tested by local name only, whatever its namespace.
      if (node.getLocalName().toLowerCase().equals("a"))
      {
        return NodeFilter.FILTER_ACCEPT;
      }
      else
      {
        return NodeFilter.FILTER_SKIP;
      }
    }
  }

  private static class NextElementFilter implements NodeFilter
  {
    public NextElementFilter()
    {
    }

    /**
     * Accept only Elements in the modeler namespace that have the
     * local name "next".
     */
    public short acceptNode(Node node)
    {
      if (MM_NS.equals(node.getNamespaceURI()) &&
          "next".equals(node.getLocalName().toLowerCase()))
      {
        return NodeFilter.FILTER_ACCEPT;
      }
      else
      {
        return NodeFilter.FILTER_SKIP;
      }
    }
  }

}

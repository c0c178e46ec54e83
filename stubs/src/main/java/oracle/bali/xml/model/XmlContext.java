// Stand-in for the host IDE's XmlContext: an XML document's context, giving its URL and its model.
package oracle.bali.xml.model;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

public class XmlContext {
    private final XMLSourceNode m_node;
    private final XmlModel m_model;

    protected XmlContext(XMLSourceNode node) {
        m_node = node;
        m_model = new XmlModel(this);
    }

    public URL getURL() {
        return m_node.getURL();
    }

    public XmlModel getModel() {
        return m_model;
    }

    protected XMLSourceNode getNode() {
        return m_node;
    }
}

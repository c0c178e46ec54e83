// Stand-in for the host IDE's JDevXmlContext: the XML context of an IDE node, one per node, made on
// first request.
package oracle.bali.xml.gui.jdev;

import java.util.Map;
import java.util.WeakHashMap;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlContextSetupHook;
import oracle.ide.Context;
import oracle.ide.Ide;

public class JDevXmlContext extends XmlContext {
    private static final Map<XMLSourceNode, JDevXmlContext> s_contexts =
        new WeakHashMap<XMLSourceNode, JDevXmlContext>();

    private JDevXmlContext(XMLSourceNode node) {
        super(node);
    }

    /** The XML context of the context's node; a new one is handed to the host's setup hooks. */
    public static synchronized JDevXmlContext getXmlContext(Context context) {
        XMLSourceNode node = (XMLSourceNode) context.getNode();
        JDevXmlContext xmlContext = s_contexts.get(node);
        if (xmlContext == null) {
            xmlContext = new JDevXmlContext(node);
            s_contexts.put(node, xmlContext);
            for (XmlContextSetupHook hook : Ide.getXmlContextSetupHooks())
                hook.setup(xmlContext);
        }
        return xmlContext;
    }

    public XMLSourceNode getIdeDocument() {
        return getNode();
    }
}

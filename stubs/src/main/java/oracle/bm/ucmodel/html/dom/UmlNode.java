// Stand-in for the host IDE's UmlNode: the node of an XHTML use case page (.xhtml_act, .xhtml_usc,
// .xhtml_sub).
package oracle.bm.ucmodel.html.dom;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

public class UmlNode extends XMLSourceNode {
    public UmlNode(URL url) {
        super(url);
    }
}

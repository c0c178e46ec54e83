// Stand-in for the host IDE's CMOFPackage: a metamodel package with its URI, tags and metaclasses.
package oracle.mof.cmof;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CMOFPackage {
    private final String m_uri;
    private final MetaModelManager m_manager;
    private final List<CMOFTag> m_tags = new ArrayList<CMOFTag>();

    public CMOFPackage(String uri, MetaModelManager manager) {
        m_uri = uri;
        m_manager = manager;
        manager.addMetaModel(this);
    }

    public String getURI() {
        return m_uri;
    }

    public MetaModelManager getManager() {
        return m_manager;
    }

    public CMOFTag getTag(String name) {
        for (CMOFTag tag : m_tags) {
            if (tag.getName().equals(name))
                return tag;
        }
        return null;
    }

    public void addTag(String name, String value) {
        m_tags.add(new CMOFTag(name, value));
    }

    /** Adds a metaclass that specializes the given ones; the manager finds it as uri#name. */
    public CMOFClass addClass(String name, CMOFClass... generals) {
        CMOFClass cls = new CMOFClass(this, name, Arrays.asList(generals));
        m_manager.add(m_uri + "#" + name, cls);
        return cls;
    }
}

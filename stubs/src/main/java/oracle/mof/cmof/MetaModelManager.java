// Stand-in for the host IDE's MetaModelManager: the loaded metamodels and their elements, found
// by URI ("packageURI#Name") or by the constants that name them.
package oracle.mof.cmof;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetaModelManager {
    private final List<CMOFPackage> m_metaModels = new ArrayList<CMOFPackage>();
    private final Map<String, Object> m_elements = new HashMap<String, Object>();

    public Collection<CMOFPackage> getMetaModels() {
        return m_metaModels;
    }

    void addMetaModel(CMOFPackage metaModel) {
        m_metaModels.add(metaModel);
    }

    void add(String uri, Object element) {
        m_elements.put(uri, element);
    }

    /** The metaclass or property with the given URI, or null. */
    public Object getElement(String uri) {
        return m_elements.get(uri);
    }

    /** The property the constant names, or null. */
    public Object getElement(PropertyConstant<?, ?, ?> property) {
        for (CMOFPackage mm : m_metaModels) {
            Object found = getElement(mm.getURI() + "#" + property.getClassName() + "-" + property.getName());
            if (found != null)
                return found;
        }
        return null;
    }

    /** The metaclass the constant names, or null. */
    public CMOFClass getClass(ClassConstant type) {
        for (CMOFPackage mm : m_metaModels) {
            Object found = getElement(mm.getURI() + "#" + type.getName());
            if (found instanceof CMOFClass)
                return (CMOFClass) found;
        }
        return null;
    }
}

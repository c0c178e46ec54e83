// Stand-in for the host IDE's ElementReferenceFactory: makes element references. An id whose
// domain (the part before the first colon) has a registered creator goes to that creator; the
// factory makes the others itself, typed "nsPrefix:Metaclass" after the element's metamodel.
package oracle.modeler.ref;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import oracle.modeler.mof.ref.FacilityObjectElementReference;
import oracle.mof.cmof.CMOFClass;
import oracle.mof.cmof.CMOFPackage;
import oracle.mof.cmof.DynamicClass;
import oracle.mof.ide.addin.MOFHook;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.FacilityObject;

public class ElementReferenceFactory {
    private final Map<String, ElementReferenceCreator> m_creators = new HashMap<String, ElementReferenceCreator>();

    public void registerCreator(String domain, ElementReferenceCreator creator) {
        m_creators.put(domain, creator);
    }

    public ElementReference createFromId(String id) {
        int first = id.indexOf(':');
        ElementReferenceCreator creator = m_creators.get(id.substring(0, first));
        if (creator != null)
            return creator.createFromId(id);
        int second = id.indexOf(':', first + 1);
        String type = id.substring(first + 1, second);
        for (CMOFPackage mm : MOFHook.getHook().getMetaModelManager().getMetaModels()) {
            Object metaclass = mm.getManager().getElement(mm.getURI() + "#" + type);
            if (metaclass instanceof CMOFClass)
                return new FacilityObjectElementReference(URI.create(id.substring(second + 1)), (CMOFClass) metaclass,
                                                          id.substring(0, second));
        }
        return null;
    }

    public ElementReference createFromElement(Object element) {
        if (!(element instanceof FacilityObject))
            return null;
        FacilityObject fo = (FacilityObject) element;
        DynamicClass metaclass = fo.get(MOFObject.META_CLASS);
        for (CMOFPackage mm : MOFHook.getHook().getMetaModelManager().getMetaModels()) {
            if (mm.getManager().getElement(mm.getURI() + "#" + metaclass.getName()) == metaclass)
                return new FacilityObjectElementReference(fo, mm.getTag("org.omg.xmi.nsPrefix").getValue() + ":" +
                                                              metaclass.getName());
        }
        return null;
    }
}

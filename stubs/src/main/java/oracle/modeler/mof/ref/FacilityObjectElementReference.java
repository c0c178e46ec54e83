// Stand-in for the host IDE's FacilityObjectElementReference: a reference to a model element by
// its UUID, resolved in the model facility of the context's project.
package oracle.modeler.mof.ref;

import java.net.URI;

import oracle.ide.Context;
import oracle.modeler.ref.ElementReference;
import oracle.mof.cmof.CMOFClass;
import oracle.mof.ide.addin.MOFHook;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.FacilityObject;

public class FacilityObjectElementReference extends ElementReference {
    private final URI m_uuid;
    private final String m_type;

    /** type: the reference's "domain:Type", e.g. "uml_uc:Subject". */
    public FacilityObjectElementReference(FacilityObject fo, String type) {
        m_uuid = fo.get(MOFObject.UUID);
        m_type = type;
    }

    public FacilityObjectElementReference(URI uuid, CMOFClass metaclass, String type) {
        m_uuid = uuid;
        m_type = type;
    }

    public String getId() {
        return m_type + ":" + m_uuid;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Context context) {
        return (T) MOFHook.getHook().getFacilityManager().getFacility(context.getProject()).findObject(m_uuid, false);
    }
}

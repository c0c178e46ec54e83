// Part of the stand-in model repository: a model object's data (metaclass, UUID, property values)
// and its read-only view through the facility.
package oracle.mof.model;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.mof.cmof.CMOFClass;
import oracle.mof.cmof.CMOFProperty;
import oracle.mof.cmof.PropertyConstant;

class Instance implements FacilityObject {
    final Repository m_repository;
    final CMOFClass m_class;
    final URI m_uuid;
    /** A single value (an Instance or an attribute value) or, for a many-valued property, a list. */
    final Map<CMOFProperty, Object> m_values = new LinkedHashMap<CMOFProperty, Object>();

    Instance(Repository repository, CMOFClass cls, URI uuid) {
        m_repository = repository;
        m_class = cls;
        m_uuid = uuid;
    }

    @SuppressWarnings("unchecked")
    List<Instance> list(CMOFProperty property) {
        return (List<Instance>) m_values.computeIfAbsent(property, p -> new ArrayList<Instance>());
    }

    @SuppressWarnings("unchecked")
    public <F> F get(PropertyConstant<F, ?, ?> property) {
        return (F) m_repository.read(this, property, null);
    }

    public Object get(CMOFProperty property) {
        return m_repository.read(this, property, null);
    }

    public Facility getFacility() {
        return m_repository;
    }

    public boolean equals(Object other) {
        return Repository.unwrap(other) == this;
    }

    public int hashCode() {
        return System.identityHashCode(this);
    }

    public String toString() {
        return m_class.getName() + " " + m_uuid;
    }
}

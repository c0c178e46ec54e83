// Stand-in for the host IDE's CMOFProperty: a property of a metaclass, single or many-valued,
// with its opposite, the unions it subsets, whether it owns its values or its object needs them
// and, for a derived property, how it is computed.
package oracle.mof.cmof;

import java.util.ArrayList;
import java.util.List;

import oracle.mof.naming.Builder;

public class CMOFProperty {
    private final CMOFClass m_class;
    private final String m_name;
    private final boolean m_many;
    private CMOFProperty m_opposite;
    private final List<CMOFProperty> m_subsets = new ArrayList<CMOFProperty>();
    private final List<CMOFProperty> m_subsettedBy = new ArrayList<CMOFProperty>();
    private Builder m_derivation;
    private boolean m_composite;
    private boolean m_required;

    CMOFProperty(CMOFClass owner, String name, boolean many) {
        m_class = owner;
        m_name = name;
        m_many = many;
    }

    public CMOFProperty getOpposite() {
        return m_opposite;
    }

    public boolean isMany() {
        return m_many;
    }

    /** Makes the two properties each other's opposite. */
    public static void opposites(CMOFProperty a, CMOFProperty b) {
        a.m_opposite = b;
        b.m_opposite = a;
    }

    /** Declares that every value of this property is also a value of each given union. */
    public CMOFProperty subsets(CMOFProperty... unions) {
        for (CMOFProperty union : unions) {
            m_subsets.add(union);
            union.m_subsettedBy.add(this);
        }
        return this;
    }

    public List<CMOFProperty> getSubsets() {
        return m_subsets;
    }

    public List<CMOFProperty> getSubsettedBy() {
        return m_subsettedBy;
    }

    /** Makes this property own its values: deleting an object deletes them too. */
    public void setComposite() {
        m_composite = true;
    }

    public boolean isComposite() {
        return m_composite;
    }

    /** Makes an object unable to stand without this property's values: deleting one deletes it. */
    public CMOFProperty setRequired() {
        m_required = true;
        return this;
    }

    public boolean isRequired() {
        return m_required;
    }

    public void setDerivation(Builder derivation) {
        m_derivation = derivation;
    }

    /** For a derived property, what computes its value from the object; else null. */
    public Builder getDerivation() {
        return m_derivation;
    }

    public String toString() {
        return m_class.getName() + "." + m_name;
    }
}

// Stand-in for the host IDE's CMOFClass: a metaclass of a metamodel package, with its
// generalizations and owned properties.
package oracle.mof.cmof;

import java.util.List;

public class CMOFClass implements DynamicClass {
    private final String m_name;
    private final CMOFPackage m_package;
    private final List<CMOFClass> m_generals;

    CMOFClass(CMOFPackage pkg, String name, List<CMOFClass> generals) {
        m_package = pkg;
        m_name = name;
        m_generals = generals;
    }

    public String getName() {
        return m_name;
    }

    public boolean isTypeOf(ClassConstant type) {
        return isTypeOf(type.getName());
    }

    private boolean isTypeOf(String name) {
        if (m_name.equals(name))
            return true;
        for (CMOFClass general : m_generals) {
            if (general.isTypeOf(name))
                return true;
        }
        return false;
    }

    public CMOFProperty addProperty(String name, boolean many) {
        CMOFProperty property = new CMOFProperty(this, name, many);
        m_package.getManager().add(m_package.getURI() + "#" + m_name + "-" + name, property);
        return property;
    }

    public String toString() {
        return m_name;
    }
}

// Stand-in for the host IDE's PropertyConstant: the key naming a property of a metaclass. F is
// the value a FacilityObject reads, T the value a TransactionObject reads, S what set() takes.
package oracle.mof.cmof;

public final class PropertyConstant<F, T, S> {
    private final String m_className;
    private final String m_name;

    public PropertyConstant(String className, String name) {
        m_className = className;
        m_name = name;
    }

    public String getClassName() {
        return m_className;
    }

    public String getName() {
        return m_name;
    }

    public String toString() {
        return m_className + "." + m_name;
    }
}

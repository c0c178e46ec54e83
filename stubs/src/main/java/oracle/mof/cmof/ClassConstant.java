// Stand-in for the host IDE's ClassConstant: the key naming a metaclass of a metamodel.
package oracle.mof.cmof;

public final class ClassConstant {
    private final String m_name;

    public ClassConstant(String name) {
        m_name = name;
    }

    /** The metaclass name, as the metamodel package names it (e.g. "Class"). */
    public String getName() {
        return m_name;
    }

    public String toString() {
        return m_name;
    }
}

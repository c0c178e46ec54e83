// Stand-in for the host IDE's CMOFTag: a named tag value of a metamodel element.
package oracle.mof.cmof;

public class CMOFTag {
    private final String m_name;
    private final String m_value;

    public CMOFTag(String name, String value) {
        m_name = name;
        m_value = value;
    }

    public String getName() {
        return m_name;
    }

    public String getValue() {
        return m_value;
    }
}

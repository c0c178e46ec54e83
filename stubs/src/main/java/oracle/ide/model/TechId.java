// Stand-in for the host IDE's TechId: a technology known by its key.
package oracle.ide.model;

public class TechId {
    private final String m_key;

    TechId(String key) {
        m_key = key;
    }

}

// Stand-in for the host IDE's StructureData: a shape's entry in the structure pane.
package oracle.modeler.explorer;

import javax.swing.Icon;

public class StructureData {
    private final String m_name;
    private final String m_type;

    public StructureData(Icon icon, String name, String type) {
        m_name = name;
        m_type = type;
    }

    public String getName() {
        return m_name;
    }

    public String getType() {
        return m_type;
    }
}

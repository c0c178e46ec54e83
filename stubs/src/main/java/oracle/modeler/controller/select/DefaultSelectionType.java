// Stand-in for the host IDE's DefaultSelectionType: a selection type known by a key.
package oracle.modeler.controller.select;

public class DefaultSelectionType implements SelectionType {
    private final Object m_key;

    public DefaultSelectionType(Object key) {
        m_key = key;
    }
}

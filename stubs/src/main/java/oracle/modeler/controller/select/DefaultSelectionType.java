// Stand-in for the host IDE's DefaultSelectionType: a selection type known by a key.
package oracle.modeler.controller.select;

public class DefaultSelectionType implements SelectionType {
    public DefaultSelectionType(Object key) {
    }
}

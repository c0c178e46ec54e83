// Stand-in for the host IDE's SelectionType: groups shapes for "select all of this type".
package oracle.modeler.controller.select;

public interface SelectionType {
}

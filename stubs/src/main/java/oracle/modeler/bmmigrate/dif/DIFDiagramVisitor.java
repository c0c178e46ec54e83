// Stand-in for the host IDE's DIFDiagramVisitor: walks an old diagram's shapes and builds the new
// diagram from them.
package oracle.modeler.bmmigrate.dif;

public class DIFDiagramVisitor {
}

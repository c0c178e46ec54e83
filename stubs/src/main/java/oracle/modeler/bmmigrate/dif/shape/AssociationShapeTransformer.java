// Stand-in for the host IDE's AssociationShapeTransformer: turns an association of an old diagram
// into an edge of the new diagram.
package oracle.modeler.bmmigrate.dif.shape;

public class AssociationShapeTransformer extends EdgeShapeTransformer {
    public AssociationShapeTransformer(String domainPrefix) {
        super(domainPrefix);
    }
}

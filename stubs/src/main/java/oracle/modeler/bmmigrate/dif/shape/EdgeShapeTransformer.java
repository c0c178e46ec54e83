// Stand-in for the host IDE's EdgeShapeTransformer: turns a link of an old diagram into an edge of
// the new diagram.
package oracle.modeler.bmmigrate.dif.shape;

import oracle.modeler.bmmigrate.dif.DIFShapeTransformer;

public class EdgeShapeTransformer extends DIFShapeTransformer {
    public EdgeShapeTransformer(String domainPrefix) {
        super(domainPrefix);
    }
}

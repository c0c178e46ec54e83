/*
 * Builds the element reference string that each use case transformer stores in its migrated
 * shape's semantic bridge.
 */
package oracle.uml.v2.usecase.migrate.bm;

import oracle.diagram.oppparse.OPPElementReference;
import oracle.diagram.oppparse.OPPTopLevelShape;

class RefHelper {
    public static String getSemanticModelBridgeElement(String prefix, OPPTopLevelShape shape) {
        OPPElementReference ref = shape.getPrimaryElementReference();
        String primaryElRefValue = ref.getValue();
        String bmType = ref.getType();

        // keep only the id part before the first ':' and turn it into a uuid urn
        primaryElRefValue =
            ("urn:uuid:" + primaryElRefValue.substring(0, primaryElRefValue.indexOf(':')));

        String ucType = Migrate.getUCType(bmType);

        StringBuilder sb = new StringBuilder();

        // With prefix uml, type UseCase and value abc:1, the result is uml:UseCase:urn:uuid:abc. A
        // null prefix gives just urn:uuid:abc.
        if (prefix != null)
            sb.append(prefix).append(':').append(ucType).append(':');

        sb.append(primaryElRefValue);

        return sb.toString();
    }
}

/*
 * Maps the shape type names used in the source diagrams to the transformer that migrates each
 * shape, and to the type name used in the migrated use case model. Both lookups turn the name into
 * a position in BM_TYPES. That position then indexes the parallel UC_TYPES and TRANSFORMERS
 * arrays, so all three must keep the same order.
 */
package oracle.uml.v2.usecase.migrate.bm;

import oracle.modeler.bmmigrate.dif.DIFShapeTransformer;

public class Migrate {
    public static final String UC_DOMAIN = "uml_uc";

    public static final String UML_DOMAIN = "uml";

    private static final int BM_ACTOR = 0;

    private static final int BM_USECASE = 1;

    private static final int BM_SUBJECT = 2;

    private static final int BM_INCLUDE = 3;

    private static final int BM_EXTEND = 4;

    private static final int BM_COMMUNICATE = 5;

    private static final int BM_GENERALIZATION = 6;

    /**
     * Each entry's position must equal the matching BM_* constant. For example, index 6
     * (ClassifierGeneralization) maps to Generalization in UC_TYPES.
     */
    private static final String[] BM_TYPES =
        new String[] {
            "Actor",
            "UseCase",
            "Subject",
            "Include",
            "Extend",
            "Communicate",
            "ClassifierGeneralization" };

    private static final String[] UC_TYPES =
        new String[] {
            "Actor",
            "UseCase",
            "Subject",
            "Include",
            "Extend",
            "Communicate",
            "Generalization" };

    /**
     * The static block fills this array once, and every caller shares it, so every shape of a type
     * is handled by the same transformer instance.
     */
    private static final DIFShapeTransformer[] TRANSFORMERS =
        new DIFShapeTransformer[BM_TYPES.length];
    static {
        // initialize transformer array

        TRANSFORMERS[BM_ACTOR] = new UCNodeTransformer();
        TRANSFORMERS[BM_USECASE] = new UCUseCaseTransformer();
        TRANSFORMERS[BM_SUBJECT] = new UCSubjectTransformer();
        TRANSFORMERS[BM_COMMUNICATE] = new UCCommunicateTransformer();

        // The three edge kinds share one class but each gets its own instance.
        TRANSFORMERS[BM_EXTEND] = new UCEdgeTransformer();
        TRANSFORMERS[BM_INCLUDE] = new UCEdgeTransformer();
        TRANSFORMERS[BM_GENERALIZATION] = new UCEdgeTransformer();
    }

    /**
     * Linear search that calls equals on the table entry, so a null or unknown type returns -1
     * instead of throwing.
     */
    private static int getBMTypeIndex(String type) {
        for (int i = 0; i < BM_TYPES.length; i++) {
            if (BM_TYPES[i].equals(type))
                return i;
        }

        return -1;
    }

    /**
     * Retrieve the Shape Transform for the given Bridge Model Shape Type.
     * 
     * @param type type of the element
     * @return DIFShapeTransform or null if not found
     */
    public static DIFShapeTransformer getTransformer(String type) {
        int index = getBMTypeIndex(type);

        return (index != -1) ? TRANSFORMERS[index] : null;
    }

    public static String getUCType(String bmType) {
        int index = getBMTypeIndex(bmType);

        // An unknown type gives an empty string, which RefHelper then places in the type segment
        // of the element reference.
        return (index != -1) ? UC_TYPES[index] : "";
    }
}

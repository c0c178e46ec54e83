// Stand-in for the host IDE's ModelerMenuConstants: the diagram context menu's sections and the
// chaining of item weights.
package oracle.modeler.controller;

public final class ModelerMenuConstants {
    public static final String SECTION_GENERATE_CTXT_MENU = "generate";

    private ModelerMenuConstants() {
    }

    /** The weight right after the given one. */
    public static float next(float weight) {
        return weight + 1.0f;
    }
}

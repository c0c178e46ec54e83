// Stand-in for the host IDE's ElementReferenceManager: the element reference a shape keeps.
package oracle.modeler.ref;

import ilog.views.IlvGraphic;

public final class ElementReferenceManager {
    private static final String KEY = ElementReference.class.getName();

    private ElementReferenceManager() {
    }

    public static ElementReference getElementReference(IlvGraphic graphic) {
        return (ElementReference) graphic.getProperty(KEY);
    }

    public static void setElementReference(IlvGraphic graphic, ElementReference ref) {
        graphic.setProperty(KEY, ref);
    }
}

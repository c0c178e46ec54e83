// Stand-in for the host IDE's ElementReference: what a shape shows, kept by id
// ("domain:Type:uuid") and resolved to the element in a context.
package oracle.modeler.ref;

import oracle.ide.Context;

public abstract class ElementReference {
    public abstract String getId();

    /** The referenced element as the context's project holds it, or null. */
    public abstract <T> T get(Context context);
}

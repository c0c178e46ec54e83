// Stand-in for the host IDE's EndFinder: the elements at the two ends of a link's element.
package oracle.modeler.dif;

import oracle.modeler.config.ModelerContext;
import oracle.modeler.ref.ElementReference;

public interface EndFinder {
    ElementReference[] findEnds(ModelerContext context, ElementReference ref);
}

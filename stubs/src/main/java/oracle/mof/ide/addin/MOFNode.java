// Stand-in for the host IDE's MOFNode: a navigator node showing model elements of a project.
package oracle.mof.ide.addin;

import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.mof.model.FacilityObject;

public interface MOFNode extends Element {
    /** The top elements the node shows, as the project's facility holds them. */
    FacilityObject[] getRootFacilityObjects(Project project);
}

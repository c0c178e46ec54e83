// Stand-in for the host IDE's MOFNode: a navigator node showing model elements of a project.
package oracle.mof.ide.addin;

import java.net.URI;

import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;

public interface MOFNode extends Element {
    /** The top elements the node shows, as the project's facility holds them. */
    FacilityObject[] getRootFacilityObjects(Project project);

    /** The node a navigator shows for the elements of these UUIDs. */
    static MOFNode forElements(final URI... rootIds) {
        return project -> {
            Facility facility = MOFHook.getHook().getFacilityManager().getFacility(project);
            FacilityObject[] roots = new FacilityObject[rootIds.length];
            for (int i = 0; i < roots.length; i++)
                roots[i] = facility.findObject(rootIds[i], false);
            return roots;
        };
    }
}

// Stand-in for the host IDE's MOFNode: a navigator node standing for model objects, found by their
// UUIDs in a project's facility.
package oracle.mof.ide.addin;

import java.net.URI;
import java.net.URL;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;

public class MOFNode extends Node {
    private final URI[] m_rootIds;

    public MOFNode(URL url, URI... rootIds) {
        super(url);
        m_rootIds = rootIds;
    }

    public FacilityObject[] getRootFacilityObjects(Project project) {
        Facility facility = MOFHook.getHook().getFacilityManager().getFacility(project);
        FacilityObject[] roots = new FacilityObject[m_rootIds.length];
        for (int i = 0; i < roots.length; i++)
            roots[i] = facility.findObject(m_rootIds[i], false);
        return roots;
    }
}

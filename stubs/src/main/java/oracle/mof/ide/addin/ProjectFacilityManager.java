// Stand-in for the host IDE's ProjectFacilityManager: one model facility per project.
package oracle.mof.ide.addin;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.mof.cmof.MetaModelManager;
import oracle.mof.model.Facility;
import oracle.mof.model.Repository;

public class ProjectFacilityManager {
    private final MetaModelManager m_metaModelManager;
    private final Map<Project, Facility> m_facilities = new HashMap<Project, Facility>();

    ProjectFacilityManager(MetaModelManager metaModelManager) {
        m_metaModelManager = metaModelManager;
    }

    /** The project's facility, made empty the first time the project asks. */
    public Facility getFacility(Project project) {
        return m_facilities.computeIfAbsent(project, p -> new Repository(m_metaModelManager));
    }
}

// Stand-in for the host IDE's MOFHook: the model repository's entry point, holding the loaded
// metamodels (the UML metamodel), the facilities of the projects and the persistence manager.
package oracle.mof.ide.addin;

import oracle.mof.cmof.MetaModelManager;
import oracle.mof.persistence.PersistenceManager;
import oracle.uml.v2.metamodel.UMLMetaModel;

public class MOFHook {
    private static final MOFHook s_hook = new MOFHook();

    private final MetaModelManager m_metaModelManager = new MetaModelManager();
    private final ProjectFacilityManager m_facilityManager;
    private final PersistenceManager m_persistenceManager = new PersistenceManager();

    private MOFHook() {
        UMLMetaModel.load(m_metaModelManager);
        m_facilityManager = new ProjectFacilityManager(m_metaModelManager);
    }

    public static MOFHook getHook() {
        return s_hook;
    }

    public MetaModelManager getMetaModelManager() {
        return m_metaModelManager;
    }

    public ProjectFacilityManager getFacilityManager() {
        return m_facilityManager;
    }

    public PersistenceManager getPersistenceManager() {
        return m_persistenceManager;
    }
}

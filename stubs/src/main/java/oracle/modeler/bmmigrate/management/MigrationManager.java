// Stand-in for the host IDE's MigrationManager: the migrators of a migration run, the resource
// migrators by file suffix and the path migrators, in the order they were added.
package oracle.modeler.bmmigrate.management;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MigrationManager {
    private final Map<String, List<ResourceMigrator>> m_resourceMigrators =
        new HashMap<String, List<ResourceMigrator>>();
    private final List<PathMigrator> m_pathMigrators = new ArrayList<PathMigrator>();

    public void addPathMigrator(PathMigrator migrator) {
        m_pathMigrators.add(migrator);
    }

    public void addResourceMigrator(String suffix, ResourceMigrator migrator) {
        m_resourceMigrators.computeIfAbsent(suffix, s -> new ArrayList<ResourceMigrator>()).add(migrator);
    }

    public List<ResourceMigrator> getResourceMigrators(String suffix) {
        List<ResourceMigrator> migrators = m_resourceMigrators.get(suffix);
        return migrators != null ? migrators : new ArrayList<ResourceMigrator>();
    }

    public List<PathMigrator> getPathMigrators() {
        return m_pathMigrators;
    }
}

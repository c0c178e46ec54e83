// Stand-in for the host IDE's URLTracker: gathers the URLs of the resources handed to it per path,
// under its property, and processes them when the path is migrated.
package oracle.modeler.bmmigrate.management;

import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class URLTracker implements ResourceMigrator, PathMigrator {
    private final MigrationProperty<Set<URL>> m_property;

    public URLTracker(MigrationProperty<Set<URL>> property) {
        m_property = property;
    }

    public void migrate(MigratableResource resource) {
        MigratablePath path = resource.getPath();
        Set<URL> urls = path.getProperty(m_property);
        if (urls == null) {
            urls = new LinkedHashSet<URL>();
            path.setProperty(m_property, urls);
        }
        urls.add(resource.getURL());
    }

    public void migrate(MigratablePath path) {
        Set<URL> urls = path.getProperty(m_property);
        processResources(path, urls != null ? urls : new LinkedHashSet<URL>());
    }

    protected abstract void processResources(MigratablePath path, Set<URL> urls);
}

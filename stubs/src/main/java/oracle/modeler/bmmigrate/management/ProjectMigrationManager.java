// Stand-in for the host IDE's ProjectMigrationManager: the migration run of a project, through the
// migration configs registered at start.
package oracle.modeler.bmmigrate.management;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.diagram.dif.Diagram;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;

public class ProjectMigrationManager extends MigrationManager {
    /** The project a migrated path belongs to. */
    public static final MigrationProperty<Project> PROJECT_PROPERTY = new MigrationProperty<Project>();

    private static final List<MigrationConfig> s_configs = new ArrayList<MigrationConfig>();

    /** The migration configs registered at the host's start. */
    public static List<MigrationConfig> getMigrationConfigs() {
        return s_configs;
    }

    /**
     * Migrates the project's model path (its modelers content set): each registered config adds
     * its migrators, each file under the path goes to the resource migrators for its suffix, the
     * diagram files first (their diagrams handed in by the caller, by URL), then the path
     * migrators run.
     */
    public static void migrate(Project project, Map<URL, Diagram> diagrams) throws Exception {
        ProjectMigrationManager manager = new ProjectMigrationManager();
        for (MigrationConfig config : s_configs) {
            config.init(manager);
        }
        URLPath modelPath = ProjectContent.getInstance(project).getContentSet(
            "oracle.bm.commonIde.data.project.ModelerProjectSettings/modelersContentSet").getURLPath();
        MigratablePath path = new MigratablePath(modelPath);
        path.setProperty(PROJECT_PROPERTY, project);

        // Diagrams are matched to the files by decoded path: an escaped and a plain URL agree.
        Map<String, Diagram> byPath = new HashMap<String, Diagram>();
        for (Map.Entry<URL, Diagram> entry : diagrams.entrySet()) {
            byPath.put(URLFileSystem.toPath(entry.getKey()), entry.getValue());
        }
        List<URL> files = new ArrayList<URL>();
        if (modelPath.getFirstEntry() != null) {
            addFiles(new File(URLFileSystem.toPath(modelPath.getFirstEntry())), files);
        }
        for (URL url : files) {
            String file = URLFileSystem.toPath(url);
            if (byPath.containsKey(file)) {
                manager.migrateResource(new MigratableResource(path, url, byPath.get(file)));
            }
        }
        for (URL url : files) {
            if (!byPath.containsKey(URLFileSystem.toPath(url))) {
                manager.migrateResource(new MigratableResource(path, url, null));
            }
        }
        for (PathMigrator migrator : manager.getPathMigrators()) {
            migrator.migrate(path);
        }
    }

    private void migrateResource(MigratableResource resource) {
        for (ResourceMigrator migrator : getResourceMigrators(URLFileSystem.getSuffix(resource.getURL()))) {
            migrator.migrate(resource);
        }
    }

    private static void addFiles(File dir, List<URL> files) throws Exception {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                addFiles(child, files);
            } else {
                files.add(child.toURI().toURL());
            }
        }
    }
}

// Stand-in for the host IDE's ResourceMigrator: migrates one file of a migration run.
package oracle.modeler.bmmigrate.management;

public interface ResourceMigrator {
    void migrate(MigratableResource resource);
}

// Stand-in for the host IDE's MigrationConfig: an extension's registered migration setup, which
// adds its migrators to the manager of a migration run.
package oracle.modeler.bmmigrate.management;

public interface MigrationConfig {
    void init(MigrationManager manager);
}

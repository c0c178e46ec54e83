// Stand-in for the host IDE's PathMigrator: migrates a model path once all its files were handed
// to the resource migrators.
package oracle.modeler.bmmigrate.management;

public interface PathMigrator {
    void migrate(MigratablePath path);
}

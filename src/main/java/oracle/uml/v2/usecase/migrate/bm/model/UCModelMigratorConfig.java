package oracle.uml.v2.usecase.migrate.bm.model;

import oracle.modeler.bmmigrate.management.MigrationConfig;
import oracle.modeler.bmmigrate.management.MigrationManager;
import oracle.modeler.bmmigrate.management.MigrationProperty;

public class UCModelMigratorConfig implements MigrationConfig {

    
    /**
     * The raw MigrationProperty is passed as a MigrationProperty<Set<URL>>, unchecked.
     */
    @SuppressWarnings("unchecked")
    public void init(MigrationManager manager) {
        
        UCModelMigrator migrator =
            new UCModelMigrator(new MigrationProperty());
        // diagram migrator that also collects the relationship edges
        // used when creating the model references
        UCDiagramMigrator ucDiagramMigrator =  new UCDiagramMigrator();

        
        // register the actual migration callback
        manager.addPathMigrator(migrator);
        
        // One migrator instance handles all three page types, so their URLs are gathered together
        // for each path.
        manager.addResourceMigrator(".xhtml_act",
                                    migrator);

        manager.addResourceMigrator(".xhtml_usc",
                                    migrator);

        manager.addResourceMigrator(".xhtml_sub",
                                    migrator);

        // The diagram migrator has to run before the path migrator for edges to be available;
        // otherwise every non-scope reference is dropped.
        manager.addResourceMigrator(".usecase_diagram",
                                    ucDiagramMigrator);
                
                                         
    }
}

// Stand-in for the host IDE's MigrationProperty: the key of a value kept on a migratable path.
package oracle.modeler.bmmigrate.management;

public class MigrationProperty<T> {
}

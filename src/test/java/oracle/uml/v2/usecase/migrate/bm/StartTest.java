/*
 * Starts the host, then checks that the migration add-in is registered, that the old "oxd_usc"
 * type maps to the use case diagram type, and that this type gets the use case shape recognizer.
 */
package oracle.uml.v2.usecase.migrate.bm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ide.Ide;
import oracle.modeler.bmmigrate.dif.MigrateToDIF;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void theHostLoadsTheExtensionThroughItsRegistration() {
        Ide.startup();

        assertTrue(Ide.getAddins().stream().anyMatch(a -> a instanceof MigrateAddin));
        assertEquals("usecase_diagram", MigrateToDIF.getDiagramType("oxd_usc"));
        assertTrue(MigrateToDIF.getShapeRecognizer("usecase_diagram") instanceof UCShapeRecognizer);
    }
}

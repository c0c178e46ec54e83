/*
 * Hooks the use case migration into the diagram migration framework. initialize only registers a
 * listener; once add-ins are loaded, addinsLoaded maps the oxd_usc suffix to usecase_diagram and
 * installs the recognizer.
 */
package oracle.uml.v2.usecase.migrate.bm;

import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.IdeEvent;
import oracle.ide.IdeListener;
import oracle.modeler.bmmigrate.dif.MigrateToDIF;

public class MigrateAddin implements Addin, IdeListener {

    public MigrateAddin() {
    }

    public void initialize() {
        Ide.addIdeListener(this);
    }

    public void addinsLoaded(IdeEvent e) {
        MigrateToDIF.registerFileSuffixMapping("oxd_usc", "usecase_diagram");
        MigrateToDIF.registerShapeRecognizer(new UCShapeRecognizer());
    }

    public void mainWindowOpened(IdeEvent e) {
    }

    public void mainWindowClosing(IdeEvent e) {
    }
}

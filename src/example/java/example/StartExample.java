package example;

import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.modeler.bmmigrate.dif.MigrateToDIF;
import oracle.modeler.bmmigrate.dif.recognizer.AbstractShapeRecognizer;

/**
 * Does the host's part: starts the stand-in host with this extension and prints what the
 * extension registered, as the host reads it back.
 */
public class StartExample {
    public static void main(String[] args) {
        Ide.startup();
        for (Addin addin : Ide.getAddins())
            System.out.println("Addin created and initialized: " + addin.getClass().getName());

        String type = MigrateToDIF.getDiagramType("oxd_usc");
        AbstractShapeRecognizer recognizer = MigrateToDIF.getShapeRecognizer(type);
        System.out.println("Files *.oxd_usc migrate to diagram type: " + type
                           + ", shapes recognized by "
                           + (recognizer == null ? null : recognizer.getClass().getName()));
    }
}

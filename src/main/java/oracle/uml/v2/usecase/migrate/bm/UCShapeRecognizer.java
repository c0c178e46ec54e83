/*
 * Delegates type recognition to Migrate, so unknown types get no transformer, and asks for
 * usecase_diagram, the name MigrateAddin maps oxd_usc files to.
 */
package oracle.uml.v2.usecase.migrate.bm;

import oracle.modeler.bmmigrate.dif.DIFShapeTransformer;
import oracle.modeler.bmmigrate.dif.recognizer.AbstractShapeRecognizer;

/**
 * Recognize different use case diagram shapes.
 */
public class UCShapeRecognizer extends AbstractShapeRecognizer {
    protected DIFShapeTransformer recognizeType(String type) {
        return Migrate.getTransformer(type);
    }

    public String getPreferredDiagramType() {
        return "usecase_diagram";
    }
}

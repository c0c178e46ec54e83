// Stand-in for the host IDE's MigrateToDIF: migrates old diagrams to the new format, with the
// diagram type and the shape recognizer registered for the old file's suffix.
package oracle.modeler.bmmigrate.dif;

import java.util.HashMap;
import java.util.Map;

import oracle.modeler.bmmigrate.dif.recognizer.AbstractShapeRecognizer;

public final class MigrateToDIF {
    private static final Map<String, String> s_diagramTypes = new HashMap<String, String>();
    private static final Map<String, AbstractShapeRecognizer> s_recognizers =
        new HashMap<String, AbstractShapeRecognizer>();

    private MigrateToDIF() {
    }

    public static void registerFileSuffixMapping(String fileSuffix, String diagramType) {
        s_diagramTypes.put(fileSuffix, diagramType);
    }

    /**
     * Registers the recognizer for its preferred diagram type; a later one for the same type
     * replaces it.
     */
    public static void registerShapeRecognizer(AbstractShapeRecognizer recognizer) {
        s_recognizers.put(recognizer.getPreferredDiagramType(), recognizer);
    }

    /** The diagram type registered for the file suffix, or null. */
    public static String getDiagramType(String fileSuffix) {
        return s_diagramTypes.get(fileSuffix);
    }

    /** The registered recognizer whose preferred diagram type is diagramType, or null. */
    public static AbstractShapeRecognizer getShapeRecognizer(String diagramType) {
        return s_recognizers.get(diagramType);
    }
}

// Stand-in for the host IDE's MigrateToDIF: migrates old diagrams to the new format, with the
// diagram type and the shape recognizer registered for the old file's suffix.
package oracle.modeler.bmmigrate.dif;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.diagram.dif.Diagram;
import oracle.diagram.dif.SimpleSemanticModelBridge;
import oracle.diagram.oppparse.OPPTopLevelShape;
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

    /**
     * Migrates the old diagram of the file (its shapes) to a new diagram of the type registered
     * for the file's suffix, with the recognizer registered for that type.
     */
    public static Diagram migrate(String fileName, List<OPPTopLevelShape> shapes) {
        String diagramType = getDiagramType(fileName.substring(fileName.lastIndexOf('.') + 1));
        Diagram diagram = new Diagram();
        SimpleSemanticModelBridge bridge = new SimpleSemanticModelBridge();
        bridge.setTypeInfo(diagramType);
        diagram.setSemanticModel(bridge);
        new DIFDiagramVisitor(diagram, getShapeRecognizer(diagramType)).visit(shapes);
        return diagram;
    }
}

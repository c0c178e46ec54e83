// Stand-in for the host IDE's DiagramExtension: extensions a config adds to the diagrams it serves.
package oracle.modeler.config;

import java.util.Map;

public interface DiagramExtension {
    Map<Class<?>, Object> getExtensions(ModelerConfig diagramConfig);
}

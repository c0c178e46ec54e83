// Stand-in for the host IDE's DiagramJavaDocProvider: writes a diagram's part of the published
// documentation.
package oracle.modeler.shape.config;

import java.net.URL;
import java.util.Collection;

import oracle.diagram.javadoc.ContentItem;
import oracle.diagram.javadoc.GenerationContext;
import oracle.ide.model.ContentSet;
import oracle.modeler.config.ModelerConfig;

public interface DiagramJavaDocProvider {
    Collection<ContentItem> generateDiagramJavaDoc(GenerationContext context, ModelerConfig diagramConfig,
                                                   ContentSet contentSet, String relPath, URL url) throws Exception;
}

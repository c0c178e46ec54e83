// Stand-in for the host IDE's GuidedDiagramMigrator: migrates a diagram file by walking the
// diagram and handing each of its elements to handleGraphElement.
package oracle.uml.v2.migration.diftodif;

import java.util.Iterator;

import oracle.diagram.dif.Diagram;
import oracle.diagram.dif.DiagramElement;
import oracle.diagram.dif.GraphElement;
import oracle.modeler.bmmigrate.management.MigratableResource;
import oracle.modeler.bmmigrate.management.ResourceMigrator;

public class GuidedDiagramMigrator implements ResourceMigrator {
    public void migrate(MigratableResource resource) {
        migrate(resource, resource.getDiagram());
    }

    public void migrate(MigratableResource resource, Diagram diagram) {
        handleContained(diagram);
    }

    /** Called for each graph element of the diagram, before the elements it contains. */
    protected void handleGraphElement(GraphElement graphElement) {
    }

    private void handleContained(GraphElement parent) {
        for (Iterator<DiagramElement> i = parent.getContained(); i.hasNext(); ) {
            DiagramElement e = i.next();
            if (e instanceof GraphElement) {
                handleGraphElement((GraphElement) e);
                handleContained((GraphElement) e);
            }
        }
    }
}

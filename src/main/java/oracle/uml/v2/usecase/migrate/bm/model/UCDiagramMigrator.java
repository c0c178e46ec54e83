/*
 * Migrates use case diagrams through the inherited guided migration and, as each graph element is
 * handled, groups relationship edges into a map keyed by their UML type prefix. Once the base
 * migration finishes, the map is stored on the resource's path under UC_DIAGRAM_EDGES, so a later
 * step on the same path can look edges up by type. getUMLType turns relationship XML type names
 * into those same prefixes.
 */
package oracle.uml.v2.usecase.migrate.bm.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.diagram.dif.CoreSemanticModelBridge;
import oracle.diagram.dif.Diagram;
import oracle.diagram.dif.GraphEdge;
import oracle.diagram.dif.GraphElement;
import oracle.diagram.dif.SemanticModelBridge;
import oracle.modeler.bmmigrate.management.MigratablePath;
import oracle.modeler.bmmigrate.management.MigratableResource;
import oracle.modeler.bmmigrate.management.MigrationProperty;
import oracle.uml.v2.migration.diftodif.GuidedDiagramMigrator;

/**
 * Migrator implementation for use case diagrams
 */
public class UCDiagramMigrator extends GuidedDiagramMigrator {
    /**
     * Path property key under which the collected edge map is published.
     */
    public static final MigrationProperty<Map<String,List<GraphEdge>>> UC_DIAGRAM_EDGES = new MigrationProperty<Map<String,List<GraphEdge>>>();

    /**
     * Created lazily by the first matching edge and never reset, so it stays null, and nothing is
     * published, until a relationship edge is seen.
     */
    private Map<String,List<GraphEdge>> _edgeMap;
    

    public UCDiagramMigrator() {}

    @Override
    public void migrate(MigratableResource resource,
                        Diagram diagram) {

        super.migrate(resource, diagram);
        if (_edgeMap != null) {
            MigratablePath migratablePath = resource.getPath();
            migratablePath.setProperty(UC_DIAGRAM_EDGES, _edgeMap);
        }
    }

    /**
     * Unknown types, including null, give an empty string, which callers treat as no match; for
     * example "usecase_includes" gives "uml:Include".
     */
    public static String getUMLType(String xmlType) {
    String vtype = "";
        if ("class_specializes".equals(xmlType)) {
            vtype = "uml:Generalization";
        }
        else if ("usecase_communicates".equals(xmlType)) {
            vtype = "uml_uc:Communicate";
        }
        else if ("usecase_extends".equals(xmlType)) {
            vtype = "uml:Extend";
        }
        else if ("usecase_includes".equals(xmlType)) {
            vtype = "uml:Include";
        }
        return vtype;
    }

    @Override
    protected void handleGraphElement(GraphElement graphElement) {
        // The base handling runs before any edge is recorded.
        super.handleGraphElement(graphElement);
        
        if (graphElement instanceof GraphEdge) {
            GraphEdge edge = (GraphEdge)graphElement;
            SemanticModelBridge smb = edge.getSemanticModel();
            
            if (smb instanceof CoreSemanticModelBridge) {
                CoreSemanticModelBridge csmb = (CoreSemanticModelBridge)smb;
                
                String element = csmb.getElement();

                if (element != null && 
                    (element.startsWith("uml:Generalization") ||
                    element.startsWith("uml:Dependency") ||
                    element.startsWith("uml:Extend") ||
                    element.startsWith("uml:Include") ||
                    element.startsWith("uml_uc:Communicate"))) {
                    if (_edgeMap == null) {
                        _edgeMap = new HashMap<String,List<GraphEdge>>();
                    }

                    // Cuts at the second colon: for "uml:Extend:abc", i is 10 and the key is
                    // "uml:Extend". With only one colon, i is -1 and substring throws.
                    int i = element.indexOf(':', element.indexOf(':')+1);                
                    String umlType = element.substring(0, i);
        
                    // Edges of the same type accumulate in the order they are handled.
                    List<GraphEdge> edges = _edgeMap.get(umlType);
                    if (edges == null) {
                        edges = new ArrayList<GraphEdge>();
                        _edgeMap.put(umlType, edges);
                    }
                    edges.add(edge);
                }
            }
        }
    }


}

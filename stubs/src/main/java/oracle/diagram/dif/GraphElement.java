// Stand-in for the host IDE's GraphElement: a diagram element with a semantic model bridge and the
// elements it contains.
package oracle.diagram.dif;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class GraphElement extends DiagramElement {
    private final List<DiagramElement> _contained = new ArrayList<DiagramElement>();
    private SemanticModelBridge _semanticModel;

    public Iterator<DiagramElement> getContained() {
        return _contained.iterator();
    }

    public void addContained(DiagramElement element) {
        _contained.add(element);
    }

    public SemanticModelBridge getSemanticModel() {
        return _semanticModel;
    }

    public void setSemanticModel(SemanticModelBridge semanticModel) {
        _semanticModel = semanticModel;
    }
}

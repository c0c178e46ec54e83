// Stand-in for the host IDE's OPPDiagramNode: a node of an old diagram, with the data of each state
// it has, the state it is shown in and the shapes nested in it.
package oracle.diagram.oppparse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OPPDiagramNode extends OPPTopLevelShape {
    private final Map<OPPShapeState, OPPShapeStateData> _states =
        new LinkedHashMap<OPPShapeState, OPPShapeStateData>();
    private final List<OPPTopLevelShape> _children = new ArrayList<OPPTopLevelShape>();
    private OPPShapeState _presentation;

    public OPPDiagramNode(OPPElementReference primaryElementReference) {
        super(primaryElementReference);
    }

    public void setShapeStateData(OPPShapeState state, OPPShapeStateData data) {
        _states.put(state, data);
    }

    public Set<OPPShapeState> getAvailableStates() {
        return _states.keySet();
    }

    public OPPShapeStateData getShapeStateData(OPPShapeState state) {
        return _states.get(state);
    }

    public OPPShapeState getPresentation() {
        return _presentation;
    }

    public void setPresentation(OPPShapeState presentation) {
        _presentation = presentation;
    }

    public void addChild(OPPTopLevelShape child) {
        _children.add(child);
    }

    public List<OPPTopLevelShape> getChildren() {
        return _children;
    }
}

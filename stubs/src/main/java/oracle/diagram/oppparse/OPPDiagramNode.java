// Stand-in for the host IDE's OPPDiagramNode: a node of an old diagram, with the data of each state
// it has.
package oracle.diagram.oppparse;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OPPDiagramNode extends OPPTopLevelShape {
    private final Map<OPPShapeState, OPPShapeStateData> _states =
        new LinkedHashMap<OPPShapeState, OPPShapeStateData>();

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
}

// Stand-in for the host IDE's SimpleSemanticModelBridge: a bridge that names the kind of a diagram
// element (a state, a compartment) by its type info.
package oracle.diagram.dif;

public class SimpleSemanticModelBridge extends SemanticModelBridge {
    private String _typeInfo;

    public String getTypeInfo() {
        return _typeInfo;
    }

    public void setTypeInfo(String typeInfo) {
        _typeInfo = typeInfo;
    }
}

// Stand-in for the host IDE's OPPElementReference: an old diagram's reference to a model element,
// its type and its value.
package oracle.diagram.oppparse;

public class OPPElementReference {
    private final String _type;
    private final String _value;

    public OPPElementReference(String type, String value) {
        _type = type;
        _value = value;
    }

    public String getType() {
        return _type;
    }

    public String getValue() {
        return _value;
    }
}

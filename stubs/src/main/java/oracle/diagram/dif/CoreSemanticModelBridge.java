// Stand-in for the host IDE's CoreSemanticModelBridge: a bridge to a model element, with the
// presentation the element is shown in.
package oracle.diagram.dif;

public class CoreSemanticModelBridge extends SemanticModelBridge {
    private String _element;
    private String _presentation;

    public String getElement() {
        return _element;
    }

    public void setElement(String element) {
        _element = element;
    }

    public String getPresentation() {
        return _presentation;
    }

    public void setPresentation(String presentation) {
        _presentation = presentation;
    }
}

// Stand-in for the host IDE's ElementReferenceCreator: makes the references of one id domain.
package oracle.modeler.ref;

public interface ElementReferenceCreator {
    ElementReference createFromId(String id);

    ElementReference createFromElement(Object element);
}

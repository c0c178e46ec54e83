// Stand-in for the host IDE's XmlModelListener: told when it is attached to or detached from an
// XmlModel and when the model changed.
package oracle.bali.xml.model;

public interface XmlModelListener {
    void listenerAttached(XmlModelEvent event);

    void listenerDetached(XmlModelEvent event);

    void modelChanged(XmlModelEvent event);

    void noChange(XmlModelEvent event);

    void invalidate(XmlModelEvent event);
}

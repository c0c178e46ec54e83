// Stand-in for the host IDE's XmlModel: the DOM of an XML node's text, changed in transactions that
// write the node's file on commit and restore the DOM on rollback.
package oracle.bali.xml.model;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.NodeFactory;
import oracle.javatools.buffer.TextBuffer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import org.xml.sax.InputSource;

public class XmlModel {
    /** The change flag of an edit of the document's content. */
    private static final int CONTENT_CHANGE = 0x01;

    private final List<XmlModelListener> m_listeners = new CopyOnWriteArrayList<XmlModelListener>();
    private final XmlContext m_context;
    private final ReentrantReadWriteLock m_lock = new ReentrantReadWriteLock();
    private Document m_document;
    private Document m_before;

    /** The document is read when the model is made, as the page opens. */
    XmlModel(XmlContext context) {
        m_context = context;
        getDocument();
    }

    public XmlContext getContext() {
        return m_context;
    }

    /** The DOM of the node's text; an empty document when there is none. */
    public synchronized Document getDocument() {
        if (m_document == null) {
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                String text = m_context.getNode().acquireTextBuffer().getText();
                m_document = text.trim().isEmpty() ? f.newDocumentBuilder().newDocument() :
                    f.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + m_context.getURL(), e);
            }
        }
        return m_document;
    }

    public void acquireReadLock() {
        m_lock.readLock().lock();
    }

    public void releaseReadLock() {
        m_lock.readLock().unlock();
    }

    public synchronized boolean isInTransaction() {
        return m_before != null;
    }

    public synchronized void startTransaction(String name) {
        if (isInTransaction())
            throw new IllegalStateException("A transaction is already open: " + m_context.getURL());
        m_before = (Document) getDocument().cloneNode(true);
    }

    public void addModelListener(XmlModelListener listener) {
        m_listeners.add(listener);
        listener.listenerAttached(new XmlModelEvent(this, 0));
    }

    public void removeModelListener(XmlModelListener listener) {
        if (m_listeners.remove(listener))
            listener.listenerDetached(new XmlModelEvent(this, 0));
    }

    /**
     * Writes the DOM into the node's text and, while the node is open (cached), its file; then
     * tells the listeners of the change.
     */
    public synchronized void commitTransaction() {
        if (!isInTransaction())
            throw new IllegalStateException("No transaction is open");
        try {
            StringWriter out = new StringWriter();
            TransformerFactory.newInstance().newTransformer()
                .transform(new DOMSource(m_document), new StreamResult(out));
            XMLSourceNode node = m_context.getNode();
            TextBuffer buffer = node.acquireTextBuffer();
            buffer.setText(out.toString());
            node.releaseTextBuffer();
            node.markDirty(true);
            if (NodeFactory.find(node.getURL()) == node)
                node.save();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + m_context.getURL(), e);
        } finally {
            m_before = null;
        }
        for (XmlModelListener l : m_listeners)
            l.modelChanged(new XmlModelEvent(this, CONTENT_CHANGE));
    }

    /** Puts the DOM back as it was when the transaction started. */
    public synchronized void rollbackTransaction() {
        if (!isInTransaction())
            throw new IllegalStateException("No transaction is open");
        while (m_document.getFirstChild() != null)
            m_document.removeChild(m_document.getFirstChild());
        for (Node n = m_before.getFirstChild(); n != null; n = n.getNextSibling())
            m_document.appendChild(m_document.importNode(n, true));
        m_before = null;
    }
}

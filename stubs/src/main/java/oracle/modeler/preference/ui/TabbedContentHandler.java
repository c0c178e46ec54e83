// Stand-in for the host IDE's TabbedContentHandler: a preferences page made of tabs, one per
// handler in the given order.
package oracle.modeler.preference.ui;

import java.awt.Component;

import javax.swing.JTabbedPane;

import oracle.diagram.framework.preference.PreferenceStore;

public class TabbedContentHandler extends PanelContentHandler {
    private final String m_name;
    private final PanelContentHandler[] m_handlers;
    private JTabbedPane m_tabs;

    public TabbedContentHandler(String name, PanelContentHandler[] handlers) {
        m_name = name;
        m_handlers = handlers;
    }

    @Override
    public String getTitle() {
        return m_name;
    }

    @Override
    public Component getComponent() {
        if (m_tabs == null) {
            m_tabs = new JTabbedPane();
            for (PanelContentHandler h : m_handlers)
                m_tabs.addTab(h.getTitle(), h.getComponent());
        }
        return m_tabs;
    }

    @Override
    public void onEntry(PreferenceStore store) {
        for (PanelContentHandler h : m_handlers)
            h.onEntry(store);
    }

    @Override
    public void onExit(PreferenceStore store) {
        for (PanelContentHandler h : m_handlers)
            h.onExit(store);
    }
}

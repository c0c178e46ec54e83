// Stand-in for the host IDE's GenericPanelContentHandler: a tab whose panel is created from its
// class (a public no-argument constructor), titled as given, for the definitions it edits.
package oracle.modeler.preference.ui;

import java.awt.Component;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceStore;

public class GenericPanelContentHandler extends PanelContentHandler {
    private final Class<? extends TransferPanel> m_panelClass;
    private final String m_title;
    private TransferPanel m_panel;

    public GenericPanelContentHandler(Class<? extends TransferPanel> panelClass,
                                      PreferenceDefinition[] definitions, String title) {
        m_panelClass = panelClass;
        m_title = title;
    }

    @Override
    public String getTitle() {
        return m_title;
    }

    @Override
    public Component getComponent() {
        if (m_panel == null) {
            try {
                m_panel = m_panelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + m_panelClass.getName(), e);
            }
        }
        return m_panel;
    }

    @Override
    public void onEntry(PreferenceStore store) {
        getComponent();
        m_panel.load(store);
    }

    @Override
    public void onExit(PreferenceStore store) {
        m_panel.save(store);
    }
}

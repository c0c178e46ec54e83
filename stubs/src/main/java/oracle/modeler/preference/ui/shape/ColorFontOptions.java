// Stand-in for the host IDE's ColorFontOptions: the color and font tab of a shape's preferences
// page. The stand-in's tab holds no controls.
package oracle.modeler.preference.ui.shape;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import oracle.diagram.framework.preference.PreferenceStore;
import oracle.modeler.preference.ui.PanelContentHandler;

public class ColorFontOptions extends PanelContentHandler {
    private JPanel m_panel;

    @Override
    public String getTitle() {
        return ResourceBundle.getBundle("oracle.modeler.res.DiagramPrefPanelResource")
            .getString("ColorFont.text");
    }

    @Override
    public Component getComponent() {
        if (m_panel == null)
            m_panel = new JPanel();
        return m_panel;
    }

    @Override
    public void onEntry(PreferenceStore store) {
    }

    @Override
    public void onExit(PreferenceStore store) {
    }
}

// Stand-in for the host IDE's ResourcePicker: gives the named components of a container their
// texts from a bundle, by component name ("<name>.text" for a label's or button's text,
// "<name>.items" for a combo box's items).
package oracle.bm.util;

import java.awt.Component;
import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class ResourcePicker {
    private final ResourceBundle m_bundle;

    public ResourcePicker(ResourceBundle bundle) {
        m_bundle = bundle;
    }

    @SuppressWarnings("unchecked")
    public void start(Component c) {
        String name = c.getName();
        if (name != null) {
            String textKey = name + ".text";
            if (m_bundle.containsKey(textKey)) {
                if (c instanceof AbstractButton)
                    ((AbstractButton) c).setText(m_bundle.getString(textKey));
                else if (c instanceof JLabel)
                    ((JLabel) c).setText(m_bundle.getString(textKey));
            }
            if (c instanceof JComboBox && m_bundle.containsKey(name + ".items")) {
                for (String item : m_bundle.getStringArray(name + ".items"))
                    ((JComboBox<Object>) c).addItem(item);
            }
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents())
                start(child);
        }
    }
}

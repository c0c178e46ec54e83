// Stand-in for the host IDE's ComboBoxIndexTransfer: an Integer preference holding the index of
// the selected combo box item.
package oracle.modeler.preference.ui.transfer;

import javax.swing.JComboBox;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceStore;
import oracle.modeler.preference.ui.TransferPanel;

public class ComboBoxIndexTransfer implements TransferPanel.Transfer {
    private final PreferenceDefinition m_definition;
    private final JComboBox<?> m_comboBox;

    public ComboBoxIndexTransfer(PreferenceDefinition definition, JComboBox<?> comboBox) {
        m_definition = definition;
        m_comboBox = comboBox;
    }

    @Override
    public void load(PreferenceStore store) {
        Object value = store.getPreferenceValue(m_definition);
        if (value == null)
            value = m_definition.getDefaultValue();
        m_comboBox.setSelectedIndex(((Integer) value).intValue());
    }

    @Override
    public void save(PreferenceStore store) {
        store.setPreferenceValue(m_definition, Integer.valueOf(m_comboBox.getSelectedIndex()));
    }
}

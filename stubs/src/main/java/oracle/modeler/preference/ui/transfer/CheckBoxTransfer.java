// Stand-in for the host IDE's CheckBoxTransfer: a Boolean preference and a check box.
package oracle.modeler.preference.ui.transfer;

import javax.swing.JCheckBox;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceStore;
import oracle.modeler.preference.ui.TransferPanel;

public class CheckBoxTransfer implements TransferPanel.Transfer {
    private final PreferenceDefinition m_definition;
    private final JCheckBox m_checkBox;

    public CheckBoxTransfer(PreferenceDefinition definition, JCheckBox checkBox) {
        m_definition = definition;
        m_checkBox = checkBox;
    }

    @Override
    public void load(PreferenceStore store) {
        Object value = store.getPreferenceValue(m_definition);
        if (value == null)
            value = m_definition.getDefaultValue();
        m_checkBox.setSelected(Boolean.TRUE.equals(value));
    }

    @Override
    public void save(PreferenceStore store) {
        store.setPreferenceValue(m_definition, Boolean.valueOf(m_checkBox.isSelected()));
    }
}

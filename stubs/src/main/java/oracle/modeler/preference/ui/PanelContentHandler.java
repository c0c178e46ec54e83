// Stand-in for the host IDE's PanelContentHandler: one preferences page or tab, its title, its
// component, and the moving of its values between the item's store and its controls.
package oracle.modeler.preference.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import oracle.diagram.framework.preference.PreferenceStore;

public abstract class PanelContentHandler {
    public abstract String getTitle();

    public abstract Component getComponent();

    /** Sets the controls from the store. */
    public abstract void onEntry(PreferenceStore store);

    /** Writes the controls' values to the store. */
    public abstract void onExit(PreferenceStore store);

    /**
     * The host's preferences dialog for this page: shows the page set from the store; its OK button
     * (named "OK") writes the page back to the store and closes the dialog. Call on the event
     * thread.
     */
    public JDialog show(final PreferenceStore store) {
        final JDialog dialog = new JDialog((java.awt.Frame) null, getTitle(), false);
        Component page = getComponent();
        onEntry(store);
        JButton ok = new JButton("OK");
        ok.setName("OK");
        ok.addActionListener(e -> {
            onExit(store);
            dialog.dispose();
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        dialog.getContentPane().add(page, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setVisible(true);
        return dialog;
    }
}

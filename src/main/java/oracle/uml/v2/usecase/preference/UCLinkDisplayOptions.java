/*
 * Supplies the Display Options tab for use case links: the handler declares the edge type and
 * show-stereotype preferences plus a title from the diagram preference bundle, and the nested
 * panel edits them. The panel builds a stereotype check box and a labelled combo box, then binds
 * the box to show-stereotype and the combo's selected index to edge type through registered
 * transfers. The constructor creates, lays out and then localizes the components, in that order.
 */
package oracle.uml.v2.usecase.preference;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.bm.util.ResourcePicker;
import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.BundleLoader;
import oracle.modeler.preference.BasePreferences;
import oracle.modeler.preference.ui.GenericPanelContentHandler;
import oracle.modeler.preference.ui.TransferPanel;
import oracle.modeler.preference.ui.transfer.CheckBoxTransfer;
import oracle.modeler.preference.ui.transfer.ComboBoxIndexTransfer;
import oracle.modeler.uml.preference.UMLPreferences;

public class UCLinkDisplayOptions extends GenericPanelContentHandler
{
  public UCLinkDisplayOptions()
  {
    // Keep this array in step with the transfers registered in createComponents; both name edge
    // type and show-stereotype.
    super(UCLinkOptionsPanel.class,
          new PreferenceDefinition[] { BasePreferences.EDGE_TYPE, UMLPreferences.SHOW_STEREOTYPE },
          BundleLoader.getBundle(
              "oracle.modeler.res.DiagramPrefPanelResource").getString(
              "DisplayOptions.text"));
  }

  public static class UCLinkOptionsPanel extends TransferPanel
  {
    /**
     * Creates a new <code>UCLinkOptionsPanel</code> instance.
     */
    public UCLinkOptionsPanel()
    {
      setName("UCLinkOptionsPanel");
      createComponents();
      layoutComponents();
      // Localization runs last so every named component already exists and has been placed.
      localizeComponentsMethod();
    }


    private void createComponents()
    {
      m_EdgeTypeLabel = new JLabel();
      m_EdgeTypeLabel.setName("EdgeTypeLabel");
      m_EdgeType = new JComboBox();
      m_EdgeType.setName("EdgeType");
      // Linking the label to the combo lets the label's mnemonic move focus to the combo and gives
      // assistive tools its caption.
      m_EdgeTypeLabel.setLabelFor(m_EdgeType);
      m_ShowStereotype = new JCheckBox();
      m_ShowStereotype.setName("ShowStereotype");
      // Registration errors are printed and swallowed; if the edge type registration throws, the
      // stereotype box is never bound.
      try
      {
        // Edge type is exchanged through the combo's selected index, so the order of the combo's
        // items carries the meaning of each stored value.
        registerTransfer(new ComboBoxIndexTransfer(BasePreferences.EDGE_TYPE,
                                                   m_EdgeType));
        registerTransfer(new CheckBoxTransfer(UMLPreferences.SHOW_STEREOTYPE, m_ShowStereotype));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    /**
     * The stereotype box is added first, then the edge type label, a horizontal gap and the combo,
     * then a vertical filler; all use 2-pixel insets and a north-west anchor.
     */
    private void layoutComponents()
    {
      int insetSize = 2;
      Insets i = new Insets(insetSize, insetSize, insetSize, insetSize);
      LayoutBuilder builder = new LayoutBuilder();
      Component c = m_ShowStereotype;
      builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
      builder.add(c, i, 1, false, true);
      builder.nl();
      c = m_EdgeTypeLabel;
      builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
      builder.add(c, i, 1, false, false);
      builder.addHGap();
      c = m_EdgeType;
      builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
      builder.add(c, i, 1, false, true);
      builder.nl();
      builder.addVFiller();
      builder.nl();
      builder.addToPanel(this);
    }

    private void localizeComponentsMethod()
    {
      // A missing bundle aborts construction with IllegalStateException after printing the cause.
      try
      {
        final ResourcePicker rp = new ResourcePicker(BundleLoader.getBundle(
            "oracle.modeler.res.DiagramPrefPanelResource"));
        rp.start(this);
      }
      catch (final Exception ex)
      {
        ex.printStackTrace();
        throw new IllegalStateException(
            "Cannot find resource for oracle.modeler.res.DiagramPrefPanelResource");
      }
    }

    /**
     * These fields are null until createComponents runs; the getters return the instances bound to
     * the preferences.
     */
    private JLabel m_EdgeTypeLabel;

    public JLabel getEdgeTypeLabel()
    {
      return m_EdgeTypeLabel;
    }

    private JComboBox m_EdgeType;

    public JComboBox getEdgeType()
    {
      return m_EdgeType;
    }

    private JCheckBox m_ShowStereotype;

    public JCheckBox getShowStereotype()
    {
      return m_ShowStereotype;
    }
  }
}

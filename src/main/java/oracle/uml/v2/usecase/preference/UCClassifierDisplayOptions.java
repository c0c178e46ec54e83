/*
 * Supplies the Display Options tab for use case classifier preferences: the handler gives its base
 * class the panel class, the show-package and show-stereotype preferences, and a tab title read
 * from the diagram preference bundle. The nested panel builds a hint label and two check boxes,
 * binds each box to one of those preferences through a registered transfer, lays them out, then
 * localizes itself.
 */
package oracle.uml.v2.usecase.preference;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JCheckBox;

import oracle.bm.util.ResourcePicker;
import oracle.bm.util.ui.HintLabel;
import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.BundleLoader;
import oracle.modeler.preference.ui.GenericPanelContentHandler;
import oracle.modeler.preference.ui.TransferPanel;
import oracle.modeler.preference.ui.transfer.CheckBoxTransfer;
import oracle.modeler.uml.preference.UMLPreferences;

public class UCClassifierDisplayOptions extends GenericPanelContentHandler
{
  public UCClassifierDisplayOptions()
  {
    // Keep this preference array in step with the transfers registered in createComponents, since
    // the two lists name the same definitions.
    super(UCClassifierDisplayOptionsPanel.class,
          new PreferenceDefinition[] { UMLPreferences.SHOW_PACKAGE, UMLPreferences.SHOW_STEREOTYPE },
          BundleLoader.getBundle(
              "oracle.modeler.res.DiagramPrefPanelResource").getString(
              "DisplayOptions.text"));
  }

  public static class UCClassifierDisplayOptionsPanel extends TransferPanel
  {
    /**
     * Creates a new <code>UCClassifierDisplayOptionsPanel</code> instance.
     */
    public UCClassifierDisplayOptionsPanel()
    {
      setName("PackageOptionsPanel");
      // Creation must come first because layout and localization both read the component fields,
      // which are null until createComponents assigns them.
      createComponents();
      layoutComponents();
      localizeComponentsMethod();
    }


    private void createComponents()
    {
      m_HintText = new HintLabel();
      m_HintText.setName("HintText");
      m_ShowPackage = new JCheckBox();
      m_ShowPackage.setName("ShowPackage");
      m_ShowStereotype = new JCheckBox();
      m_ShowStereotype.setName("ShowStereotype");
      // A failed registration is only printed, so the panel still opens but a box may not be tied
      // to its preference; if the first call throws, the stereotype box is never registered at
      // all.
      try
      {
        registerTransfer(new CheckBoxTransfer(UMLPreferences.SHOW_PACKAGE, m_ShowPackage));
        registerTransfer(new CheckBoxTransfer(UMLPreferences.SHOW_STEREOTYPE, m_ShowStereotype));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    private void layoutComponents()
    {
      // Every component gets the same 2-pixel inset on all four sides and a north-west anchor; the
      // hint is added first, then the package and stereotype boxes, then a vertical filler, before
      // addToPanel installs the result on this panel.
      int insetSize = 2;
      Insets i = new Insets(insetSize, insetSize, insetSize, insetSize);
      LayoutBuilder builder = new LayoutBuilder();
      Component c = m_HintText;
      builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
      builder.add(c, i, 2, false, true);
      builder.nl();
      c = m_ShowPackage;
      builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
      builder.add(c, i, 1, false, true);
      c = m_ShowStereotype;
      builder.setDefaultAnchor(GridBagConstraints.NORTHWEST);
      builder.add(c, i, 1, false, true);
      builder.nl();
      builder.addVFiller();
      builder.nl();
      builder.addToPanel(this);
    }

    private void localizeComponentsMethod()
    {
      // Unlike registration errors, a missing or unreadable bundle stops construction with
      // IllegalStateException after printing the cause.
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
     * These fields stay null until the constructor runs createComponents; the getters return the
     * same instances that were bound to the preferences.
     */
    private HintLabel m_HintText;

    public HintLabel getHintText()
    {
      return m_HintText;
    }

    private JCheckBox m_ShowPackage;

    public JCheckBox getShowPackage()
    {
      return m_ShowPackage;
    }

    private JCheckBox m_ShowStereotype;

    public JCheckBox getShowStereotype()
    {
      return m_ShowStereotype;
    }

  }
}

// Stand-in for the host IDE's DiagramPrefPanelResource: the texts of the diagram preferences
// pages, keyed by tab or component name.
package oracle.modeler.res;

import java.util.ListResourceBundle;

public class DiagramPrefPanelResource extends ListResourceBundle {
    @Override
    protected Object[][] getContents() {
        return new Object[][] {
            { "DisplayOptions.text", "Display Options" },
            { "ColorFont.text", "Color/Font" },
            { "HintText.text", "Choose what the shapes show:" },
            { "ShowPackage.text", "Show Package" },
            { "ShowStereotype.text", "Show Stereotype" },
            { "EdgeTypeLabel.text", "Edge Type:" },
            { "EdgeType.items", new String[] { "Orthogonal", "Oblique" } },
        };
    }
}

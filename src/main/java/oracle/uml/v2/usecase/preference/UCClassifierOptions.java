/*
 * Groups use case classifier preferences into two tabs, display options followed by color and
 * font, under the name the caller supplies.
 */
package oracle.uml.v2.usecase.preference;

import oracle.modeler.preference.ui.PanelContentHandler;
import oracle.modeler.preference.ui.TabbedContentHandler;
import oracle.modeler.preference.ui.shape.ColorFontOptions;

public class UCClassifierOptions extends TabbedContentHandler
{
  public UCClassifierOptions(String name)
  {
    super(name, new PanelContentHandler[] {new UCClassifierDisplayOptions(), new ColorFontOptions() });
  }
}

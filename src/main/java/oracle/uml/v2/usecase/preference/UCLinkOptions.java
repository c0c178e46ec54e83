/*
 * Groups use case link preferences into two tabs, display options followed by color and font,
 * under the caller-supplied name.
 */
package oracle.uml.v2.usecase.preference;

import oracle.modeler.preference.ui.PanelContentHandler;
import oracle.modeler.preference.ui.TabbedContentHandler;
import oracle.modeler.preference.ui.shape.ColorFontOptions;

public class UCLinkOptions extends TabbedContentHandler
{
  public UCLinkOptions(String name)
  {
    super(name, new PanelContentHandler[] {new UCLinkDisplayOptions(), new ColorFontOptions() });
  }
}

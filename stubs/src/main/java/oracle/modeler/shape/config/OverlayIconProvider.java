// Stand-in for the host IDE's OverlayIconProvider: the icon drawn over a shape.
package oracle.modeler.shape.config;

import java.net.URL;

public interface OverlayIconProvider {
    URL getOverlayIcon();
}

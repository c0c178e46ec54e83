// Stand-in for the host IDE's OracleIcons: the IDE's icons by name; the art is not here, so each is a
// blank 16x16 icon.
package oracle.javatools.icons;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class OracleIcons {
    private static final Map<String, Icon> s_icons = new HashMap<String, Icon>();

    private OracleIcons() {
    }

    public static synchronized Icon getIcon(String name) {
        Icon icon = s_icons.get(name);
        if (icon == null) {
            icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), name);
            s_icons.put(name, icon);
        }
        return icon;
    }
}

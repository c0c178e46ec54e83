// Stand-in for the host IDE's BundleLoader: loads a resource bundle for the default locale.
package oracle.javatools.util;

import java.util.ResourceBundle;

public final class BundleLoader {
    private BundleLoader() {
    }

    public static ResourceBundle getBundle(String baseName) {
        return ResourceBundle.getBundle(baseName);
    }

    public static ResourceBundle getBundle(String baseName, ClassLoader loader) {
        return ResourceBundle.getBundle(baseName, java.util.Locale.getDefault(), loader);
    }
}

// Stand-in for the host IDE's ExtensionRegistry: where an extension's system files are.
package oracle.ide;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.ide.net.URLFactory;

public class ExtensionRegistry {
    private static final ExtensionRegistry s_registry = new ExtensionRegistry();

    public static ExtensionRegistry getExtensionRegistry() {
        return s_registry;
    }

    /**
     * The extension's system folder: the folder the system property "<id>.systemDirectory" names,
     * else the class path root holding the shipped templates/ folder.
     */
    public URL getSystemDirectory(String extensionId) {
        String dir = System.getProperty(extensionId + ".systemDirectory");
        try {
            if (dir != null)
                return new File(dir).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(dir, e);
        }
        URL templates = ExtensionRegistry.class.getClassLoader().getResource("templates/");
        return templates == null ? null : URLFactory.newURL(templates, "..");
    }
}

// Stand-in for the host IDE's URLPath: an ordered list of folder URLs, resolving paths relative to
// them.
package oracle.ide.net;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class URLPath {
    private final List<URL> m_entries = new ArrayList<URL>();

    public URLPath(URL... entries) {
        for (URL entry : entries) {
            String s = entry.toString();
            m_entries.add(s.endsWith("/") ? entry : URLFactory.newURL(s + "/"));
        }
    }

    public URL getFirstEntry() {
        return m_entries.isEmpty() ? null : m_entries.get(0);
    }

    /** The URL of the relative path in the first entry where it exists, or null. */
    public URL toQualifiedURL(String relativePath) {
        for (URL entry : m_entries) {
            URL url = URLFactory.newURL(entry, relativePath);
            if (url != null && URLFileSystem.exists(url))
                return url;
        }
        return null;
    }

    /** The URL's path relative to the first entry holding it, or null when none does. */
    public String toRelativePath(URL url) {
        String s = url.toString();
        for (URL entry : m_entries)
            if (s.startsWith(entry.toString()))
                return s.substring(entry.toString().length());
        return null;
    }

    /** The entries' local paths joined by the path separator. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (URL entry : m_entries) {
            if (sb.length() > 0)
                sb.append(File.pathSeparatorChar);
            sb.append(URLFileSystem.toPath(entry));
        }
        return sb.toString();
    }
}

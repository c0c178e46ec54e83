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

    /**
     * The URL's decoded path relative to the first entry holding it (a folder's without its
     * closing slash), or null when none does.
     */
    public String toRelativePath(URL url) {
        String s = URLFileSystem.decode(url.getPath());
        for (URL entry : m_entries) {
            String folder = URLFileSystem.decode(entry.getPath());
            if (s.startsWith(folder)) {
                String path = s.substring(folder.length());
                return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            }
        }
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

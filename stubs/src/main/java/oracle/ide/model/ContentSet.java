// Stand-in for the host IDE's ContentSet: one kind of a project's content, with the folders holding it.
package oracle.ide.model;

import oracle.ide.net.URLPath;

public class ContentSet {
    private final URLPath m_path;

    public ContentSet(URLPath path) {
        m_path = path;
    }

    public URLPath getURLPath() {
        return m_path;
    }
}

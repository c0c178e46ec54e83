// Stand-in for the host IDE's Project: a folder holding a project file. Its model facility is
// MOFHook.getHook().getFacilityManager().getFacility(project).
package oracle.ide.model;

import java.net.URL;

public class Project {
    private final URL m_url;

    /** url: the project file. */
    public Project(URL url) {
        m_url = url;
    }

    public URL getURL() {
        return m_url;
    }
}

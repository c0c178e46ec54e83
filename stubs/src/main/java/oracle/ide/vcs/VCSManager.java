// Stand-in for the host IDE's VCSManager: version control status of files. The stand-in host has no
// version control, so there is no status to bring up to date.
package oracle.ide.vcs;

import java.net.URL;

public class VCSManager {
    private static final VCSManager s_manager = new VCSManager();

    public static VCSManager getVCSManager() {
        return s_manager;
    }

    public void validateStatus(URL url) {
    }
}

// Stand-in for the host IDE's IModelerProjectContext: a project seen by the modeler, with the path
// of its XHTML pages.
package oracle.bm.common;

import oracle.ide.model.Project;
import oracle.ide.net.URLPath;

public interface IModelerProjectContext {
    Project getProject();

    URLPath getModelersPath();
}

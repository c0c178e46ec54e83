// Stand-in for the host IDE's IDEModelerProjectContext: the modeler's view of each open project, its
// pages in the project's modelers content set.
package oracle.bm.commonIde;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.bm.common.IModelerProjectContext;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLPath;

public class IDEModelerProjectContext implements IModelerProjectContext {
    private final Project m_project;

    public IDEModelerProjectContext(Project project) {
        m_project = project;
    }

    /** One context per open project. */
    public static Iterator<IModelerProjectContext> getContexts() {
        List<IModelerProjectContext> contexts = new ArrayList<IModelerProjectContext>();
        for (Project project : Ide.getProjects())
            contexts.add(new IDEModelerProjectContext(project));
        return contexts.iterator();
    }

    public Project getProject() {
        return m_project;
    }

    public URLPath getModelersPath() {
        return ProjectContent.getInstance(m_project)
            .getContentSet("oracle.bm.commonIde.data.project.ModelerProjectSettings/modelersContentSet").getURLPath();
    }
}

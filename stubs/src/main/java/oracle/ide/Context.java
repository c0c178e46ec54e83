// Stand-in for the host IDE's Context: what a command or lookup acts on (the project and the node).
package oracle.ide;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

public class Context {
    private Project m_project;
    private Node m_node;
    private Element[] m_selection = new Element[0];

    public static Context newIdeContext(Project project) {
        Context context = new Context();
        context.m_project = project;
        return context;
    }

    /** A context on the node, in the open project whose folder holds it (else the active one). */
    public static Context newIdeContext(Node node) {
        Context context = new Context();
        context.m_node = node;
        context.m_project = Ide.getActiveProject();
        for (Project p : Ide.getProjects())
            if (node != null && node.getURL().toString().startsWith(URLFileSystem.getParent(p.getURL()).toString()))
                context.m_project = p;
        return context;
    }

    public Project getProject() {
        return m_project;
    }

    public void setProject(Project project) {
        m_project = project;
    }

    public void setNode(Node node) {
        m_node = node;
    }

    public Node getNode() {
        return m_node;
    }

    public Element[] getSelection() {
        return m_selection;
    }

    public void setSelection(Element[] selection) {
        m_selection = selection;
    }
}

// Stand-in for the host IDE's MigratableResource: one file of a model path being migrated, with
// its diagram when the file is one.
package oracle.modeler.bmmigrate.management;

import java.net.URL;

import oracle.diagram.dif.Diagram;

public class MigratableResource {
    private final MigratablePath m_path;
    private final URL m_url;
    private final Diagram m_diagram;

    public MigratableResource(MigratablePath path, URL url, Diagram diagram) {
        m_path = path;
        m_url = url;
        m_diagram = diagram;
    }

    public MigratablePath getPath() {
        return m_path;
    }

    public URL getURL() {
        return m_url;
    }

    public Diagram getDiagram() {
        return m_diagram;
    }
}

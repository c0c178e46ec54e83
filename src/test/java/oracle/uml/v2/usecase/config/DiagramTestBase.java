/*
 * Gives subclasses a fresh use case diagram in a per-test temporary project. openDiagram starts
 * the IDE, creates the "shop" folder, opens a project beside it and asks the "usecase_diagram"
 * configuration to create a diagram for a node in that folder. It then keeps the diagram's modeler
 * context, graphic bridge and diagram manager in fields. element resolves a graphic back to its
 * model element. The fields stay null, and element cannot work, until openDiagram has run.
 */
package oracle.uml.v2.usecase.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;

import java.io.File;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.modeler.config.ConfigManager;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.mof.model.FacilityObject;

import org.junit.jupiter.api.io.TempDir;

/** A usecase_diagram in the package folder "shop" of a new project, opened after the host start. */
public abstract class DiagramTestBase {
    /**
     * JUnit injects a new empty directory for each test, so no diagram or model element carries
     * over between tests.
     */
    @TempDir
    protected File dir;

    protected ModelerContext m_context;
    protected ModelerGraphicBridge m_bridge;
    protected IlvManager m_diagram;

    protected void openDiagram() throws Exception {
        Ide.startup();
        // The folder must exist before the node is created inside it; the subclasses expect new
        // elements to be named in package "shop".
        new File(dir, "shop").mkdirs();
        Context context = Context.newIdeContext(Ide.openProject(new File(dir, "uc.jpr").toURI().toURL()));
        context.setNode(NodeFactory.findOrCreate(new File(dir, "shop/uc.usecase_diagram").toURI().toURL()));
        m_context = ConfigManager.getConfigManager("usecase_diagram").createDiagram(context).getContext();
        m_bridge = m_context.getExtension(ModelerGraphicBridge.class);
        m_diagram = m_context.getExtension(IlvManager.class);
    }

    protected FacilityObject element(IlvGraphic graphic) {
        // The reference is resolved against the diagram's IDE context, so this needs m_context
        // from openDiagram.
        return ElementReferenceManager.getElementReference(graphic).get(m_context.getIdeContext());
    }
}

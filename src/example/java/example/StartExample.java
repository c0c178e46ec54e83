package example;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.modeler.bmmigrate.dif.MigrateToDIF;
import oracle.modeler.bmmigrate.dif.recognizer.AbstractShapeRecognizer;
import oracle.modeler.config.ConfigManager;
import oracle.modeler.config.GraphicGrouper;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.diagram.framework.controller.modular.ModularControllerPlugin;
import oracle.uml.v2.usecase.controller.Commands;

/**
 * Does the host's part: starts the stand-in host with this extension and prints what the
 * extension registered, as the host reads it back. Given a project folder, it opens the project
 * there (writing its project file, pages in "pages", when it has none), adds an actor and a use
 * case joined by a communicate link to the use case diagram shop/usecases.usecase_diagram, runs
 * "Export To XHTML..." on it (the dialog waits for OK) and prints the pages written.
 */
public class StartExample {
    public static void main(String[] args) throws Exception {
        // The add-ins can only be listed once startup has created and initialized them.
        Ide.startup();
        for (Addin addin : Ide.getAddins())
            System.out.println("Addin created and initialized: " + addin.getClass().getName());

        // No recognizer may be registered for the type; the line then prints "null" instead of
        // failing.
        String type = MigrateToDIF.getDiagramType("oxd_usc");
        AbstractShapeRecognizer recognizer = MigrateToDIF.getShapeRecognizer(type);
        System.out.println("Files *.oxd_usc migrate to diagram type: " + type
                           + ", shapes recognized by "
                           + (recognizer == null ? null : recognizer.getClass().getName()));
        // Without a folder argument only the registrations are printed.
        if (args.length == 0)
            return;

        File folder = new File(args[0]).getAbsoluteFile();
        File projectFile = new File(folder, "usecase.jpr");
        new File(folder, "shop").mkdirs();
        new File(folder, "pages").mkdirs();
        // An existing project file is left as it is. The written setting makes "pages" the
        // modelers' content set, the folder the export writes to and the walk below lists.
        if (!projectFile.exists())
            try (Writer w = new FileWriter(projectFile)) {
                w.write("oracle.bm.commonIde.data.project.ModelerProjectSettings/modelersContentSet=pages\n");
            }
        Context context = Context.newIdeContext(Ide.openProject(projectFile.toURI().toURL()));
        // The diagram created next belongs to the node set here.
        context.setNode(NodeFactory.findOrCreate(new File(folder, "shop/usecases.usecase_diagram").toURI().toURL()));
        GraphicGrouper diagram = ConfigManager.getConfigManager("usecase_diagram").createDiagram(context);
        ModelerContext modelerContext = diagram.getContext();
        ModelerGraphicBridge bridge = modelerContext.getExtension(ModelerGraphicBridge.class);
        IlvManager top = modelerContext.getExtension(IlvManager.class);
        IlvGraphic actor = bridge.addShape("uml:Actor", top, new IlvPoint(10, 10));
        IlvGraphic useCase = bridge.addShape("uml:UseCase", top, new IlvPoint(200, 10));
        bridge.addLink("uml_uc:Communicate", actor, useCase);

        System.out.println("Export To XHTML... (press OK in the dialog)");
        // Blocks until the export dialog is closed, so the pages are listed only afterwards.
        modelerContext.getDiagramContext().getPlugin(ModularControllerPlugin.class)
            .runCommand(Commands.CMD_CONVERT_TO_XHTML, context, diagram);
        // Files.walk also yields directories, hence the filter; the stream must be closed to
        // release the directory handles.
        try (Stream<Path> pages = Files.walk(new File(folder, "pages").toPath())) {
            pages.filter(Files::isRegularFile).forEach(p -> System.out.println("Page written: " + p));
        }
        // Ends the JVM even if threads started by the host or by Swing are still running.
        System.exit(0);
    }
}

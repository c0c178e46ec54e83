// Stand-in for the host IDE's Ide: the host's start (reading the extension's registration from
// META-INF/extension.xml on the class path) and the static services the extension calls.
package oracle.ide;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.modeler.bmmigrate.management.MigrationConfig;
import oracle.modeler.bmmigrate.management.ProjectMigrationManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Ide {
    private static final List<IdeListener> s_listeners = new ArrayList<IdeListener>();
    private static final List<Addin> s_addins = new ArrayList<Addin>();

    private Ide() {
    }

    public static void addIdeListener(IdeListener listener) {
        s_listeners.add(listener);
    }

    /** The addins created at the last start, in their registration order. */
    public static List<Addin> getAddins() {
        return s_addins;
    }

    /**
     * The host's start: reads every META-INF/extension.xml on the class path, creates and
     * initializes each addin, then tells the IdeListeners that the addins are loaded and that the
     * main window is open. A new start forgets what the last one made.
     */
    public static void startup() {
        s_listeners.clear();
        s_addins.clear();
        ProjectMigrationManager.getMigrationConfigs().clear();
        try {
            Enumeration<URL> urls =
                Ide.class.getClassLoader().getResources("META-INF/extension.xml");
            while (urls.hasMoreElements()) {
                Document doc;
                try (InputStream in = urls.nextElement().openStream()) {
                    doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                }
                for (Element e : elements(doc, "addin")) {
                    Addin addin = (Addin) newInstance(e.getTextContent().trim());
                    s_addins.add(addin);
                    addin.initialize();
                }
                // register the migration config
                for (Element e : elements(doc, "migration-config")) {
                    ProjectMigrationManager.getMigrationConfigs().add(
                        (MigrationConfig) newInstance(e.getTextContent().trim()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("The extension could not be loaded", e);
        }
        IdeEvent event = new IdeEvent(Ide.class);
        for (IdeListener l : new ArrayList<IdeListener>(s_listeners))
            l.addinsLoaded(event);
        for (IdeListener l : new ArrayList<IdeListener>(s_listeners))
            l.mainWindowOpened(event);
    }

    static List<Element> elements(Document doc, String tag) {
        List<Element> list = new ArrayList<Element>();
        NodeList nodes = doc.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++)
            list.add((Element) nodes.item(i));
        return list;
    }

    static Object newInstance(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}

// Stand-in for the host IDE's Ide: the host's start (reading the extension's registration from
// META-INF/extension.xml on the class path) and the static services the extension calls.
package oracle.ide;

import java.awt.Frame;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.modeler.bmmigrate.management.MigrationConfig;
import oracle.modeler.bmmigrate.management.ProjectMigrationManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.bali.xml.model.XmlContextSetupHook;
import oracle.diagram.framework.preference.PreferenceStore;
import oracle.ide.model.Project;
import oracle.modeler.bmprefs.group.LegacyGroupDefaultsInitializer;
import oracle.modeler.config.ConfigManager;
import oracle.modeler.preference.ui.PanelContentHandler;

public final class Ide {
    private static final List<IdeListener> s_listeners = new ArrayList<IdeListener>();
    private static final List<Addin> s_addins = new ArrayList<Addin>();
    private static final Map<String, Integer> s_cmdIds = new HashMap<String, Integer>();
    private static final List<String> s_cmdNames = new ArrayList<String>();
    private static Frame s_mainWindow;
    private static final List<Project> s_projects = new ArrayList<Project>();
    private static final List<XmlContextSetupHook> s_xmlContextHooks = new ArrayList<XmlContextSetupHook>();
    private static final Map<String, PreferenceStore> s_preferenceStores =
        new HashMap<String, PreferenceStore>();
    private static final Map<String, Element> s_preferenceItems = new HashMap<String, Element>();

    private Ide() {
    }

    public static void addIdeListener(IdeListener listener) {
        s_listeners.add(listener);
    }

    /** The addins created at the last start, in their registration order. */
    public static List<Addin> getAddins() {
        return s_addins;
    }

    /** The preference store of a group or item, by its settings key. */
    public static PreferenceStore getPreferenceStore(String itemPath) {
        PreferenceStore store = s_preferenceStores.get(itemPath);
        if (store == null) {
            store = new PreferenceStore();
            s_preferenceStores.put(itemPath, store);
        }
        return store;
    }

    /**
     * Shows the options page registered for a preferences item, set from the item's store (see
     * PanelContentHandler.show). Call on the event thread.
     */
    public static JDialog showPreferencePage(String itemPath) throws Exception {
        Element item = s_preferenceItems.get(itemPath);
        Element group = (Element) item.getParentNode();
        String label = ResourceBundle.getBundle(group.getAttribute("bundle"))
            .getString(item.getAttribute("label"));
        PanelContentHandler page = (PanelContentHandler) Class.forName(item.getAttribute("page"))
            .getDeclaredConstructor(String.class).newInstance(label);
        return page.show(getPreferenceStore(itemPath));
    }

    /**
     * The host's start: reads every META-INF/extension.xml on the class path, creates and
     * initializes each addin, registers the XML context setup hooks (an addin of the hook's class
     * serves as the hook), sets up each diagram type (ConfigManager), then tells the
     * IdeListeners that the addins are loaded and that the main window is open. Between the two,
     * each preferences group's defaults are written into the stores of the group and its items. A
     * new start forgets what the last one made.
     */
    public static void startup() {
        s_listeners.clear();
        s_addins.clear();
        s_projects.clear();
        s_xmlContextHooks.clear();
        s_preferenceStores.clear();
        s_preferenceItems.clear();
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
                for (Element e : elements(doc, "xml-context-hook"))
                    s_xmlContextHooks.add((XmlContextSetupHook) findOrCreateAddin(e.getTextContent().trim()));
                for (Element e : elements(doc, "diagram-type"))
                    ConfigManager.createDiagramType(e);
                for (Element g : elements(doc, "preferences-group")) {
                    LegacyGroupDefaultsInitializer defaults =
                        (LegacyGroupDefaultsInitializer) newInstance(g.getAttribute("defaults"));
                    String groupPath = g.getAttribute("id");
                    defaults.ensureDefaults(getPreferenceStore(groupPath), groupPath);
                    NodeList items = g.getElementsByTagName("item");
                    for (int i = 0; i < items.getLength(); i++) {
                        Element item = (Element) items.item(i);
                        String itemPath = item.getAttribute("id");
                        s_preferenceItems.put(itemPath, item);
                        defaults.ensureDefaults(getPreferenceStore(itemPath), itemPath);
                    }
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

    /** The XML context setup hooks registered at the last start. */
    public static List<XmlContextSetupHook> getXmlContextSetupHooks() {
        return s_xmlContextHooks;
    }

    /** The addin of the class made at this start, else a new instance of it. */
    private static Object findOrCreateAddin(String className) throws Exception {
        for (Addin addin : s_addins)
            if (addin.getClass().getName().equals(className))
                return addin;
        return newInstance(className);
    }

    /** Opens the project of the project file (see ProjectContent); it becomes the active project. */
    public static Project openProject(URL projectFile) {
        Project project = new Project(projectFile);
        s_projects.add(project);
        return project;
    }

    /** The open projects, the active one (opened last) at the end. */
    public static List<Project> getProjects() {
        return s_projects;
    }

    public static Project getActiveProject() {
        return s_projects.isEmpty() ? null : s_projects.get(s_projects.size() - 1);
    }

    /** The id of the named command, made on its first request. */
    public static int findOrCreateCmdID(String cmdName) {
        Integer id = s_cmdIds.get(cmdName);
        if (id == null) {
            id = s_cmdNames.size() + 1;
            s_cmdNames.add(cmdName);
            s_cmdIds.put(cmdName, id);
        }
        return id;
    }

    public static String findCmdName(int cmdId) {
        return cmdId > 0 && cmdId <= s_cmdNames.size() ? s_cmdNames.get(cmdId - 1) : null;
    }

    /** The host's main window, made (not shown) on first request. */
    public static synchronized Frame getMainWindow() {
        if (s_mainWindow == null)
            s_mainWindow = new JFrame("IDE");
        return s_mainWindow;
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

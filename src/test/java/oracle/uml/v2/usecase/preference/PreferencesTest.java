/*
 * Checks the use case diagram's preference groups in two steps. After startup, the stores for the
 * diagram, include and actor groups hold their defaults. With a diagram open, the actor and
 * include preference pages are driven on the Swing event thread: a value is changed and confirmed
 * with OK, then each store is read back. Finally an actor shape added afterwards shows the changed
 * display options.
 */
package oracle.uml.v2.usecase.preference;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.views.IlvGraphicBag;
import ilog.views.IlvPoint;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import oracle.diagram.framework.preference.PreferenceStore;
import oracle.ide.Ide;
import oracle.modeler.preference.BasePreferences;
import oracle.modeler.uml.preference.UMLPreferences;
import oracle.uml.v2.usecase.config.DiagramTestBase;

import org.junit.jupiter.api.Test;

class PreferencesTest extends DiagramTestBase {

    @Test
    void startWritesTheGroupDefaults() {
        Ide.startup();
        // Each preference group has its own store, fetched by the group's key.
        PreferenceStore diagram = Ide.getPreferenceStore("usecase_diagram");
        assertEquals(true, diagram.getPreferenceValue(BasePreferences.DIAGRAM_SHOW_GRID));
        assertEquals(true, diagram.getPreferenceValue(BasePreferences.DIAGRAM_SNAP_TO_GRID));
        assertEquals(15, diagram.getPreferenceValue(BasePreferences.DIAGRAM_GRID_SIZE));
        assertEquals(1, diagram.getPreferenceValue(BasePreferences.DIAGRAM_LAYOUT));
        assertEquals(1, diagram.getPreferenceValue(BasePreferences.DIAGRAM_CONTAINER_LAYOUT));
        PreferenceStore include = Ide.getPreferenceStore("uml-include");
        assertEquals(true, include.getPreferenceValue(UMLPreferences.SHOW_STEREOTYPE));
        // The include edge type defaults to 1, which the include page later lists as "Oblique"
        // (index 0 is "Orthogonal").
        assertEquals(1, include.getPreferenceValue(BasePreferences.EDGE_TYPE));
        assertEquals(true, Ide.getPreferenceStore("uml-actor").getPreferenceValue(UMLPreferences.SHOW_PACKAGE));
    }

    @Test
    void pagesCarryChangesBackToTheStore() throws Exception {
        // Opens a diagram for the actor shape added at the end.
        openDiagram();
        // invokeAndWait runs the dialog work on the event thread and blocks until it ends. A
        // failed assertion inside therefore comes back as an InvocationTargetException and fails
        // the test.
        SwingUtilities.invokeAndWait(() -> {
            try {
                JDialog actor = Ide.showPreferencePage("uml-actor");
                assertEquals("Actor", actor.getTitle());
                // With a null name, the first tabbed pane found depth-first is returned.
                JTabbedPane tabs = find(actor, JTabbedPane.class, null);
                assertEquals("Display Options", tabs.getTitleAt(0));
                JCheckBox showPackage = find(actor, JCheckBox.class, "ShowPackage");
                assertEquals("Show Package", showPackage.getText());
                assertTrue(showPackage.isSelected());
                showPackage.setSelected(false);
                // OK closes the page and writes the cleared checkbox into the store, as the next
                // assertion shows.
                find(actor, AbstractButton.class, "OK").doClick();
                assertEquals(false, Ide.getPreferenceStore("uml-actor").getPreferenceValue(UMLPreferences.SHOW_PACKAGE));

                JDialog include = Ide.showPreferencePage("uml-include");
                assertTrue(find(include, JCheckBox.class, "ShowStereotype").isSelected());
                JComboBox<?> edgeType = find(include, JComboBox.class, "EdgeType");
                assertArrayEquals(new Object[] { "Orthogonal", "Oblique" },
                                  new Object[] { edgeType.getItemAt(0), edgeType.getItemAt(1) });
                assertEquals(1, edgeType.getSelectedIndex());
                // Index 0 is "Orthogonal", so the store should then hold 0 for the edge type.
                edgeType.setSelectedIndex(0);
                find(include, AbstractButton.class, "OK").doClick();
                assertEquals(0, Ide.getPreferenceStore("uml-include").getPreferenceValue(BasePreferences.EDGE_TYPE));
            } catch (Exception e) {
                // The Runnable cannot throw checked exceptions, so they are wrapped to reach
                // invokeAndWait.
                throw new RuntimeException(e);
            }
        });
        // This shape is added after both pages closed, so it is built from the changed values; its
        // package label is hidden because ShowPackage was cleared.
        IlvGraphicBag actor = (IlvGraphicBag) m_bridge.addShape("uml:Actor", m_diagram, new IlvPoint(10, 10));
        assertFalse(actor.getObject("package").isVisible());
        assertFalse(actor.getObject("stereotype").isVisible());
    }

    /**
     * Searches depth-first. It returns c itself if c is an instance of type and either name is
     * null or c's name equals it; otherwise it returns the first match among the children, in
     * order, or null if there is none. For example, find(actor, AbstractButton.class, "OK")
     * returns the dialog's OK button. Callers dereference the result directly, so a missing
     * component ends in a NullPointerException.
     */
    private static <T> T find(Component c, Class<T> type, String name) {
        if (type.isInstance(c) && (name == null || name.equals(c.getName())))
            return type.cast(c);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type, name);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}

/*
 * Shows a dialog listing the import or export changes that a TransformManager proposes, then runs
 * the ones the user keeps. invoke builds the dialog and table, asks the manager for the task map,
 * flattens it into rows, and runs the dialog only when there is at least one task. The table model
 * edits the same TransformTask objects held in that map, so ticking or clearing a row's checkbox
 * enables or disables the task that transform later receives. ChangeFlagCellRenderer shows each
 * task's action as a coloured label.
 */
package oracle.uml.v2.usecase.transform;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.controls.WaitCursor;
import oracle.ide.help.HelpSystem;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.BundleLoader;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.update.ActionEnumeration;

public class TransformDialog {
    /**
     * Supplies every title, label, help tag and error text used by the dialog.
     */
    private static final ResourceBundle rb =
        BundleLoader.getBundle("oracle.uml.v2.usecase.res.ModelerResource");
    private JTable m_table;
    private TransformManager m_transformManager;
    /**
     * These label texts are read by ChangeFlagCellRenderer, one for each of the four actions.
     */
    private final String m_addedLabel =
        rb.getString("transform.dialog.addedLabel.text");
    private final String m_deletedLabel =
        rb.getString("transform.dialog.deletedLabel.text");
    private final String m_changedLabel =
        rb.getString("transform.dialog.changedLabel.text");
    private final String m_renamedLabel =
        rb.getString("transform.dialog.renamedLabel.text");
    private JEWTDialog m_dialog;

    public TransformDialog() {
        this(Ide.getMainWindow());
    }

    public TransformDialog(Frame parent) {
        super();
    }

    /**
     * If gathering the tasks fails, an error is shown and the dialog is not run; with zero tasks
     * it is not run either. On OK, the same map whose tasks the user toggled goes to transform,
     * and an ERROR result shows its message.
     */
    public void invoke(TransformManager transformManager) {
        m_transformManager = transformManager;
        // importing selects both the title and the help topic: import or export.
        boolean importing = transformManager.isImportingModel();
        String title =
            importing ? rb.getString("transform.dialog.title.text.0") :
            rb.getString("transform.dialog.title.text.1");

        // setting title
        m_dialog =
                JEWTDialog.createDialog(Ide.getMainWindow(), null,
                                        JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL | JEWTDialog.BUTTON_HELP);
        m_dialog.setResizable(true);
        m_dialog.setTitle(title);
        // adding components
        JComponent container = createComponents(false);
        m_dialog.setContent(container);
        HelpSystem.getHelpSystem().registerTopic(container,
                                                 importing ? rb.getString("transform.dialog.import.helpTag.text") :
                                             rb.getString("transform.dialog.export.helpTag.text"));

        boolean display = false; //flag to display table
        Map<ActionEnumeration, Collection<TransformTask>> transformTaskMap =
            null;
        List<TransformTask> tasks = null;
        WaitCursor busyCursor = new WaitCursor(Ide.getMainWindow());
        try {
            try {
                // The busy cursor is hidden in finally, so it does not stay on screen if
                // getTransformTasks or collectTasks throws.
                busyCursor.show(500);
                transformTaskMap = transformManager.getTransformTasks();
                tasks = collectTasks(transformTaskMap);
            } finally {
                busyCursor.hide();
            }

            // An empty task list leaves display false, so the dialog is never run.
            if (tasks.size() > 0) {
                TableModel model = new TableModel(tasks, false);
                m_table.setModel(model);
                display = true;
            }
        } catch (Exception e) {
            String errorMsg =
                rb.getString("transform.dialog.errorMessage.text");
            String errorTitle =
                rb.getString("transform.dialog.errorTitle.text");
            MessageDialog.error(Ide.getMainWindow(), errorMsg, errorTitle, null);
        }
        if (display) {
            try {
                // runDialog returning true is the OK path; otherwise the transform is skipped, but
                // the dialog is still disposed in finally.
                if (m_dialog.runDialog()) {
                    try {
                        busyCursor.show(500);
                        TransformResult result =
                            m_transformManager.transform(transformTaskMap);
                        // Only an ERROR status shows a message; any other status closes without
                        // one.
                        if (result.getStatus() == TransformResult.Status.ERROR) {
                            String errorMsg = result.getMessage();
                            String errorTitle =
                                rb.getString("transform.dialog.errorTitle.text");
                            MessageDialog.error(Ide.getMainWindow(),
                                                errorMsg, errorTitle, null);
                        }
                    } finally {
                        busyCursor.hide();
                    }
                }
            } finally {
                m_dialog.dispose();
            }
        }
    }

    /**
     * Concatenates the task collections in the order the map's keys iterate, skipping absent ones.
     * The list holds the same task objects as the map, not copies, which is how checkbox edits
     * reach transform.
     */
    private List<TransformTask> collectTasks(Map<ActionEnumeration, Collection<TransformTask>> transformTasks) throws Exception {
        List<TransformTask> list = new ArrayList<TransformTask>(20);

        for (ActionEnumeration action : transformTasks.keySet()) {
            Collection<TransformTask> tasks = transformTasks.get(action);
            if (tasks != null) {
                list.addAll(tasks);
            }
        }
        return list;
    }

    /**
     * Creating components in transform dialog
     * @return main panel
     */
    private JComponent createComponents(boolean htmlTemplateColumn) {
        // Builds a title label above the scrolled task table, and stores the table in m_table so
        // that invoke can give it a model later.
        JPanel container = new JPanel(new BorderLayout());
        //Label above table
        JLabel tableTitle = new JLabel();
        tableTitle.setText(rb.getString("transform.dialog.table.title.text"));

        //the table
        m_table = createTransformTaskTable(htmlTemplateColumn);
        //in the dialog enter does NOT mean execution of cell editing.
        //Do it by consuming enter event
        Object nullAction = new Object();
        InputMap im = m_table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), nullAction);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_MASK), nullAction);

        container.add(tableTitle, BorderLayout.NORTH);
        container.add(new JScrollPane(m_table), BorderLayout.CENTER);
        return container;
    }

    /**
     * Create a new table for TransformTask update. Add transform change icon
     * column
     * @return the task table
     */
    private JTable createTransformTaskTable(boolean htmlTemplateColumn) {
        JTable table = new JTable();
        TableColumn c;

        table.setPreferredScrollableViewportSize(new Dimension(600, 200));
        table.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));

        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setShowHorizontalLines(true);
        table.setShowVerticalLines(true);
        table.setBackground(Color.WHITE);
        table.setGridColor(Color.LIGHT_GRAY);
        // Action values get ChangeFlagCellRenderer both through this class default and through the
        // column renderer set below.
        table.setDefaultRenderer(ActionEnumeration.class,
                                 new ChangeFlagCellRenderer());
        // Auto resize is off, so the preferred widths set below are kept as given.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The columns below are kept when the model is set, each showing its model column; they
        // have no headings.
        table.setAutoCreateColumnsFromModel(false);
        table.setTableHeader(null);

        //Set column width
        //column: checkbox
        c = new TableColumn(0);
        table.addColumn(c);
        c.setPreferredWidth(20);
        //column: icon
        c = new TableColumn(1);
        table.addColumn(c);
        c.setPreferredWidth(20);
        //column: classifer
        c = new TableColumn(2);
        table.addColumn(c);
        c.setPreferredWidth(480);
        if (htmlTemplateColumn) {
            //Add HTML template column
            c = new TableColumn(3);
            c.setCellEditor(new DefaultCellEditor(
                new JComboBox()));
            table.addColumn(c);
            c.setPreferredWidth(100);
        }

        //column: change action
        c = new TableColumn(htmlTemplateColumn ? 4 : 3);
        table.addColumn(c);
        c.setPreferredWidth(80);
        c.setCellRenderer(new ChangeFlagCellRenderer());

        return table;
    }

    /**
     * Rows are the tasks in list order. The columns are the enable checkbox, the type icon, the
     * full name, an optional HTML template, and the action. Only the checkbox, plus the template
     * when m_useTemplate is set, can be edited.
     */
    private static class TableModel extends AbstractTableModel {
        private EnumMap<TransformTask.ClassifierType, ImageIcon> m_icons;
        private List<TransformTask> m_tasks;
        private boolean m_useTemplate;

        TableModel(List<TransformTask> tasks, boolean useHtmlTemplate) {
            super();
            m_tasks = tasks;
            m_useTemplate = useHtmlTemplate;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int colIndex) {
            if (colIndex == 0 ||
                (m_useTemplate && colIndex == 3)) {
                return true;
            }
            return false;
        }

        @Override
        public int getRowCount() {
            return m_tasks.size();
        }

        @Override
        public int getColumnCount() {
            // Four columns without the template and five with it, matching the TableColumns
            // created in createTransformTaskTable.
            return m_useTemplate ? 5 : 4;
        }

        /**
         * Icons are loaded once per classifier type and kept in a lazily created EnumMap; any type
         * other than actor or use case gets the subject icon.
         */
        private ImageIcon getIcon(TransformTask.ClassifierType type) {
            if (m_icons == null) {
                m_icons = new EnumMap<TransformTask.ClassifierType, ImageIcon>(TransformTask.ClassifierType.class);
            }
            ImageIcon imageIcon = m_icons.get(type);
            if (imageIcon == null) {
                Icon icon = null;
                if (type == TransformTask.ClassifierType.ACTOR) {
                    icon = OracleIcons.getIcon("actor.png");
                } else if (type == TransformTask.ClassifierType.USECASE) {
                    icon = OracleIcons.getIcon("use_case.png");
                } else { // subject (html folder)
                    icon = OracleIcons.getIcon("subject.png");
                }
                imageIcon = (ImageIcon)icon;
                m_icons.put(type, imageIcon);
            }
            return imageIcon;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            switch (columnIndex) {
            case 0:
                // Boolean makes JTable draw and edit column 0 as a checkbox.
                return Boolean.class;
            case 1:
                return ImageIcon.class;
            case 2:
                return Object.class;
            case 3:
                if (m_useTemplate) {
                    return Object.class;
                }
                // without template column 3 is the change action column
            case 4:
                return ActionEnumeration.class;
            default:
                return Object.class;
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            TransformTask task = m_tasks.get(rowIndex);
            switch (columnIndex) {
            case 0:
                return task.isEnabled();
            case 1:
                return getIcon(task.getType());
            case 2: {
                    // The name shown is the primary bean's full name, so each task's primary bean
                    // has to be a TClassifier for this cast to succeed.
                    TClassifier c =
                        (TClassifier)task.getUpdateTask().getPrimaryBean();
                    return c.getFullName();
                }
            case 3:
                if (m_useTemplate) {
                    return task.getHTMLTemplate();
                }
                // without template column 3 is the change action column
            case 4: {
                    return task.getUpdateTask().getAction();
                }
            default:
                return "";
            }
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            // Writes the checkbox state into the task itself, which is how the user's choice
            // reaches the task map passed to transform.
            if (col == 0) {
                Boolean b = (Boolean)value;
                TransformTask task = m_tasks.get(row);
                if (task != null) {
                    task.setEnabled(b);
                }
            } else if (m_useTemplate && col == 3) {

            }
        }
    }

    /**
     * This task is to render the change flag properly based on enumeration
     * value It renders a color string according to the action flag value
     */
    private class ChangeFlagCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row, int column) {
            Component c =
                super.getTableCellRendererComponent(table, value, isSelected,
                                                    hasFocus, row, column);

            JLabel label = (JLabel)c;
            ActionEnumeration action = (ActionEnumeration)value;
            if (action == ActionEnumeration.s_ADD) {
                label.setText(m_addedLabel);
                label.setForeground(Color.GREEN);
            }
            if (action == ActionEnumeration.s_DELETE) {
                label.setText(m_deletedLabel);
                label.setForeground(Color.RED);
            }
            if (action == ActionEnumeration.s_UPDATE) {
                label.setText(m_changedLabel);
                label.setForeground(Color.YELLOW);
            }
            if (action == ActionEnumeration.s_RENAME) {
                label.setText(m_renamedLabel);
                label.setForeground(Color.BLUE);
            }

            return c;
        }
    }
}

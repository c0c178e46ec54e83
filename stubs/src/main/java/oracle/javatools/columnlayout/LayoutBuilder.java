// Stand-in for the host IDE's LayoutBuilder: lays components out in rows and columns (a grid bag),
// a row at a time, then puts them into a panel.
package oracle.javatools.columnlayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;

public class LayoutBuilder {
    private final List<Component> m_components = new ArrayList<Component>();
    private final List<GridBagConstraints> m_constraints = new ArrayList<GridBagConstraints>();
    private int m_anchor = GridBagConstraints.NORTHWEST;
    private int m_column;
    private int m_row;

    /** The anchor (a GridBagConstraints anchor value) of the components added next. */
    public void setDefaultAnchor(int anchor) {
        m_anchor = anchor;
    }

    /** Adds a component at the next column, spanning the given columns. */
    public void add(Component c, Insets insets, int columns, boolean fillVertical,
                    boolean fillHorizontal) {
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = m_column;
        gc.gridy = m_row;
        gc.gridwidth = columns;
        gc.anchor = m_anchor;
        gc.insets = insets;
        gc.weightx = fillHorizontal ? 1.0 : 0.0;
        gc.weighty = fillVertical ? 1.0 : 0.0;
        if (fillHorizontal && fillVertical)
            gc.fill = GridBagConstraints.BOTH;
        else if (fillHorizontal)
            gc.fill = GridBagConstraints.HORIZONTAL;
        else if (fillVertical)
            gc.fill = GridBagConstraints.VERTICAL;
        m_components.add(c);
        m_constraints.add(gc);
        m_column += columns;
    }

    /** Starts a new row. */
    public void nl() {
        m_row++;
        m_column = 0;
    }

    /** A gap between two components of a row. */
    public void addHGap() {
        add(Box.createRigidArea(new Dimension(6, 0)), new Insets(0, 0, 0, 0), 1, false, false);
    }

    /** A filler taking the spare height. */
    public void addVFiller() {
        add(Box.createGlue(), new Insets(0, 0, 0, 0), 1, true, false);
    }

    public void addToPanel(Container panel) {
        panel.setLayout(new GridBagLayout());
        for (int i = 0; i < m_components.size(); i++)
            panel.add(m_components.get(i), m_constraints.get(i));
    }
}

// Stand-in for the host IDE's BasePreferences: the diagram and shape preference definitions every
// modeler diagram shares, with the host's defaults.
package oracle.modeler.preference;

import java.awt.Color;
import java.awt.Font;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceUtil;

public class BasePreferences {
    public static final PreferenceDefinition DIAGRAM_SHOW_GRID =
        new PreferenceDefinition("diagram.showGrid", Boolean.FALSE);
    public static final PreferenceDefinition DIAGRAM_SNAP_TO_GRID =
        new PreferenceDefinition("diagram.snapToGrid", Boolean.FALSE);
    public static final PreferenceDefinition DIAGRAM_ANTIALIAS_TEXT =
        new PreferenceDefinition("diagram.antialiasText", Boolean.FALSE);
    public static final PreferenceDefinition DIAGRAM_GRID_SIZE =
        new PreferenceDefinition("diagram.gridSize", Integer.valueOf(10));
    public static final PreferenceDefinition DIAGRAM_MAX_ENTRIES_IN_SHAPE =
        new PreferenceDefinition("diagram.maxEntriesInShape", Integer.valueOf(20));
    public static final PreferenceDefinition DIAGRAM_MAX_SHAPE_WIDTH =
        new PreferenceDefinition("diagram.maxShapeWidth", Integer.valueOf(300));
    public static final PreferenceDefinition DIAGRAM_MIN_LAYOUT_DISTANCE =
        new PreferenceDefinition("diagram.minLayoutDistance", Integer.valueOf(20));
    public static final PreferenceDefinition DIAGRAM_LAYOUT =
        new PreferenceDefinition("diagram.layout", Integer.valueOf(0));
    public static final PreferenceDefinition DIAGRAM_CONTAINER_LAYOUT =
        new PreferenceDefinition("diagram.containerLayout", Integer.valueOf(0));
    public static final PreferenceDefinition DIAGRAM_PAGE_ORIENTATION =
        new PreferenceDefinition("diagram.pageOrientation", Integer.valueOf(0));

    /** How crossing edges are drawn; the value stored is the type's preference value. */
    public enum EdgeCrossingType {
        NO_CROSSINGS;

        public Object getPreferenceValue() {
            return Integer.valueOf(ordinal());
        }
    }

    public static final PreferenceDefinition EDGE_CROSSING_TYPE =
        new PreferenceDefinition("diagram.edgeCrossingType",
                                 EdgeCrossingType.NO_CROSSINGS.getPreferenceValue());

    /**
     * The index of the edge type in the edge type combo's items (EdgeType.items in
     * oracle.modeler.res.DiagramPrefPanelResource): 0 orthogonal, 1 oblique.
     */
    public static final PreferenceDefinition EDGE_TYPE =
        new PreferenceDefinition("edge.type", Integer.valueOf(0));
    public static final PreferenceDefinition EDGE_TYPE_OBLIQUE =
        PreferenceUtil.createPreferenceDefinitionAs(EDGE_TYPE, Integer.valueOf(1));
    public static final PreferenceDefinition EDGE_LINE_COLOR =
        new PreferenceDefinition("edge.lineColor", Color.BLACK);
    public static final PreferenceDefinition MODELER_LINE_WIDTH =
        new PreferenceDefinition("modeler.lineWidth", Integer.valueOf(1));
    public static final PreferenceDefinition MODELER_FONT =
        new PreferenceDefinition("modeler.font", new Font(Font.DIALOG, Font.PLAIN, 11));
    public static final PreferenceDefinition MODELER_FONT_COLOR =
        new PreferenceDefinition("modeler.fontColor", Color.BLACK);

    public static final PreferenceType CS_PRESENTATION_TYPE = new PreferenceType("cs.presentation");
    public static final PreferenceType CSE_PRESENTATION_TYPE = new PreferenceType("cse.presentation");
}

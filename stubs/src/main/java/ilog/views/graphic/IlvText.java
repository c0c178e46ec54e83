// Stand-in for the host IDE's IlvText: a text label, used for the labels inside a shape.
package ilog.views.graphic;

import ilog.views.IlvGraphic;

public class IlvText extends IlvGraphic {
    private String m_label;

    public void setLabel(String label) {
        m_label = label;
    }
}

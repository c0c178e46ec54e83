// Stand-in for the host IDE's LabelledLinkImage: a link shape with the labels "name" and
// "stereotype".
package oracle.modeler.shape.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;
import ilog.views.IlvLinkImage;
import ilog.views.graphic.IlvText;

import java.util.HashMap;
import java.util.Map;

public class LabelledLinkImage extends IlvLinkImage implements IlvGraphicBag {
    private final Map<String, IlvGraphic> m_labels = new HashMap<String, IlvGraphic>();

    public LabelledLinkImage(IlvGraphic from, IlvGraphic to) {
        super(from, to);
        m_labels.put("name", new IlvText());
        m_labels.put("stereotype", new IlvText());
    }

    public IlvGraphic getObject(String name) {
        return m_labels.get(name);
    }
}

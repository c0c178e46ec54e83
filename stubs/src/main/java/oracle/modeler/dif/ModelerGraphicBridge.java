// Stand-in for the host IDE's ModelerGraphicBridge: a diagram's bridge between its shapes and the
// model. It does the host's part of what a user does on the diagram: add a shape from the palette,
// draw a link, and show shapes for element references. Each new shape gets its graphic from its
// config's graphic bridge, its element from the config's SemanticModelCreator (or the given
// reference), then its element reference and its mediator's update.
package oracle.modeler.dif;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;

import java.awt.Dimension;

import oracle.diagram.framework.geom.DimensionFloat;
import oracle.modeler.config.ConfigManager;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.MediationEventKind;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.CreateContext;
import oracle.modeler.shape.config.LinkEndAcceptor;
import oracle.modeler.shape.config.NodeAcceptor;
import oracle.modeler.shape.config.NodeDefaultSizeSpecifier;
import oracle.modeler.shape.config.SemanticModelCreator;

public class ModelerGraphicBridge {
    public static final MediationEventKind DIAGRAM_ADD = new MediationEventKind("DIAGRAM_ADD");
    public static final MediationEventKind GRAPHIC_PARENT_CHANGE = new MediationEventKind("GRAPHIC_PARENT_CHANGE");

    private final ConfigManager m_configManager;
    private final ModelerContext m_context;

    public ModelerGraphicBridge(ConfigManager configManager, ModelerContext context) {
        m_configManager = configManager;
        m_context = context;
    }

    /**
     * The user adds a shape from the palette into a container (the diagram's top manager or a
     * container shape) at a point. Returns the shape, or null when the container's NodeAcceptor
     * refuses the shape. When the model element cannot be made, the shape is taken away again.
     */
    public IlvGraphic addShape(String paletteItemId, IlvGraphic container, IlvPoint point) throws Exception {
        ModelerConfig config = m_configManager.getPaletteItemConfig(paletteItemId);
        ModelerConfig containerConfig = ModelerConfig.getConfig(container);
        NodeAcceptor acceptor = containerConfig == null ? null : containerConfig.getExtension(NodeAcceptor.class);
        if (acceptor != null && !acceptor.acceptNodeType(config.getId()))
            return null;
        IlvGraphic graphic = placeNode(config, (IlvManager) container, point);
        ElementReference ref;
        try {
            ref = config.getExtension(SemanticModelCreator.class)
                .createSemanticModel(new CreateContext(m_context, graphic, container));
        } catch (Exception e) {
            ((IlvManager) container).removeObject(graphic, true);
            throw e;
        }
        show(config, graphic, container, ref, MediationManager.SEMANTIC_CREATE);
        return graphic;
    }

    /**
     * The user draws a link of the palette item from one shape to another. The link's
     * LinkEndAcceptor is asked first (the origin, then the destination); a refused link is not
     * drawn and null is returned.
     */
    public IlvLinkImage addLink(String paletteItemId, IlvGraphic from, IlvGraphic to) throws Exception {
        ModelerConfig config = m_configManager.getPaletteItemConfig(paletteItemId);
        LinkEndAcceptor acceptor = config.getExtension(LinkEndAcceptor.class);
        IlvPoint fromPoint = center(from);
        if (acceptor != null &&
            (!acceptor.acceptOrigin(fromPoint, from) || !acceptor.acceptDestination(center(to), from, to)))
            return null;
        IlvManager manager = m_context.getExtension(IlvManager.class);
        IlvLinkImage link = config.getExtension(EdgeGraphicBridge.class).createGraphic(from, to);
        manager.addObject(link, true);
        ElementReference ref;
        try {
            ref = config.getExtension(SemanticModelCreator.class)
                .createSemanticModel(new CreateContext(m_context, link, manager));
        } catch (Exception e) {
            manager.removeObject(link, true);
            throw e;
        }
        show(config, link, manager, ref, MediationManager.SEMANTIC_CREATE);
        return link;
    }

    /**
     * Shows each referenced element in the container, at the point, with the shape config whose id
     * is the reference's type ("domain:Type"); references of no node config are left out.
     */
    public void addNodes(IlvGraphic container, IlvPoint point, ElementReference[] refs) {
        for (ElementReference ref : refs) {
            String id = ref.getId();
            int type = id.indexOf(':', id.indexOf(':') + 1);
            ModelerConfig config = m_configManager.getConfig(id.substring(0, type));
            if (config == null || config.getExtension(NodeGraphicBridge.class) == null)
                continue;
            IlvGraphic graphic = placeNode(config, (IlvManager) container, point);
            show(config, graphic, container, ref, DIAGRAM_ADD);
        }
    }

    /** A new shape of the config at the point, of its default size, in the container. */
    private IlvGraphic placeNode(ModelerConfig config, IlvManager container, IlvPoint point) {
        IlvGraphic graphic = config.getExtension(NodeGraphicBridge.class).createGraphic();
        NodeDefaultSizeSpecifier sizes = config.getExtension(NodeDefaultSizeSpecifier.class);
        if (sizes != null) {
            DimensionFloat size = sizes.getPreferredSize(graphic);
            if (size == null) {
                Dimension preferred = sizes.getPreferredSize();
                size = new DimensionFloat();
                size.width = preferred.width;
                size.height = preferred.height;
            }
            graphic.moveResize(new IlvRect(point.x, point.y, size.width, size.height));
        }
        container.addObject(graphic, true);
        return graphic;
    }

    private void show(ModelerConfig config, IlvGraphic graphic, IlvGraphic parent, ElementReference ref,
                      MediationEventKind kind) {
        ElementReferenceManager.setElementReference(graphic, ref);
        Mediator mediator = config.getExtension(Mediator.class);
        mediator.attachModel(m_context, parent, graphic);
        mediator.updateGraphic(m_context, new MediationEvent(kind), graphic);
    }

    private static IlvPoint center(IlvGraphic graphic) {
        IlvRect box = graphic.boundingBox();
        return new IlvPoint(box.x + box.width / 2, box.y + box.height / 2);
    }
}

// Stand-in for the host IDE's ModelerGraphicBridge: a diagram's bridge between its shapes and the
// model. It does the host's part of what a user does on the diagram: add a shape from the palette,
// draw a link, show shapes for element references, move shapes onto a container, drag shapes, drop
// a transferable and delete shapes (with the links attached to them). Each new shape gets its
// graphic from its config's graphic bridge (sized, with the config's overlay icon), its element
// from the config's SemanticModelCreator (or the given reference), then its element reference and
// its mediator's update. After a committed change of the model (held until the user's action is
// done), each shape that shows a changed element, or one its mediator registered interest in,
// gets its mediator's update; the shapes of deleted elements then leave the diagram. After each
// mediator's update, the config's GraphicPropertyUpdater shows or hides the shape's labels.
package oracle.modeler.dif;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;

import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.diagram.core.interaction.CoreSelectInteractorMoveSelection.MoveType;
import oracle.diagram.framework.dragdrop.DiagramDropPlugin;
import oracle.diagram.framework.dragdrop.event.DiagramDropTargetDropEvent;
import oracle.diagram.framework.dragdrop.handler.CommonDropHandler;
import oracle.diagram.framework.geom.DimensionFloat;
import oracle.modeler.config.ConfigManager;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.dnd.ERDropHandler;
import oracle.modeler.interactor.ContainerDropAcceptor;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.MediationEventKind;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.CreateContext;
import oracle.modeler.shape.config.GraphicPropertyUpdater;
import oracle.modeler.shape.config.LinkEndAcceptor;
import oracle.modeler.shape.config.NodeAcceptor;
import oracle.modeler.shape.config.NodeDefaultSizeSpecifier;
import oracle.modeler.shape.config.OverlayIconProvider;
import oracle.modeler.shape.config.SemanticModelCreator;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Repository;

public class ModelerGraphicBridge {
    public static final MediationEventKind DIAGRAM_ADD = new MediationEventKind();
    public static final MediationEventKind GRAPHIC_PARENT_CHANGE = new MediationEventKind();

    private final ConfigManager m_configManager;
    private final ModelerContext m_context;
    /** The shapes of the move under way, which addNodes moves rather than copies. */
    private IlvGraphic[] m_moving = new IlvGraphic[0];
    /** By an element's UUID: the UUIDs of the elements its shapes are interested in, and the event kind. */
    private final Map<String, Map<String, MediationEventKind>> m_interests =
        new HashMap<String, Map<String, MediationEventKind>>();
    /** The UUIDs of the changed and the deleted elements, while the user's action holds them. */
    private Set<String> m_changed;
    private Set<String> m_deleted;

    public ModelerGraphicBridge(ConfigManager configManager, ModelerContext context) {
        m_configManager = configManager;
        m_context = context;
        ((Repository) context.getExtension(Facility.class)).addCommitListener(this::modelChanged);
    }

    /**
     * The user adds a shape from the palette into a container (the diagram's top manager or a
     * container shape) at a point. Returns the shape, or null when the container's NodeAcceptor
     * refuses the shape. When the model element cannot be made, the shape is taken away again.
     */
    public IlvGraphic addShape(String paletteItemId, IlvGraphic container, IlvPoint point) throws Exception {
        return held(() -> addShapeHeld(paletteItemId, container, point));
    }

    private IlvGraphic addShapeHeld(String paletteItemId, IlvGraphic container, IlvPoint point) throws Exception {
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
        return held(() -> addLinkHeld(paletteItemId, from, to));
    }

    private IlvLinkImage addLinkHeld(String paletteItemId, IlvGraphic from, IlvGraphic to) throws Exception {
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
     * is the reference's type ("domain:Type"); the element of a link config is drawn on the diagram
     * between the shapes of its ends (not where an end has none), references of no shape config
     * are left out. During a move, a moving shape of the same reference is moved into the
     * container instead.
     */
    public void addNodes(IlvGraphic container, IlvPoint point, ElementReference[] refs) {
        for (ElementReference ref : refs) {
            String id = ref.getId();
            int type = id.indexOf(':', id.indexOf(':') + 1);
            ModelerConfig config = m_configManager.getConfig(id.substring(0, type));
            if (config != null && config.getExtension(EdgeGraphicBridge.class) != null)
                addLink(config, ref);
            if (config == null || config.getExtension(NodeGraphicBridge.class) == null)
                continue;
            IlvGraphic graphic = moving(id);
            if (graphic != null) {
                ((IlvManager) graphic.getGraphicBag()).removeObject(graphic, true);
                IlvRect box = graphic.boundingBox();
                graphic.moveResize(new IlvRect(point.x, point.y, box.width, box.height));
                ((IlvManager) container).addObject(graphic, true);
                show(config, graphic, container, ref, GRAPHIC_PARENT_CHANGE);
                continue;
            }
            graphic = placeNode(config, (IlvManager) container, point);
            show(config, graphic, container, ref, DIAGRAM_ADD);
        }
    }

    private void addLink(ModelerConfig config, ElementReference ref) {
        ElementReference[] ends = config.getExtension(EndFinder.class).findEnds(m_context, ref);
        IlvGraphic from = ends == null ? null : shapeOf(ends[0]);
        IlvGraphic to = ends == null ? null : shapeOf(ends[1]);
        if (from == null || to == null)
            return;
        IlvManager manager = m_context.getExtension(IlvManager.class);
        IlvLinkImage link = config.getExtension(EdgeGraphicBridge.class).createGraphic(from, to);
        manager.addObject(link, true);
        show(config, link, manager, ref, DIAGRAM_ADD);
    }

    /** The first shape on the diagram that shows the referenced element, or null. */
    private IlvGraphic shapeOf(ElementReference ref) {
        List<IlvGraphic> shapes = new ArrayList<IlvGraphic>();
        collect(m_context.getExtension(IlvManager.class), shapes);
        for (IlvGraphic shape : shapes) {
            if (uuid(ElementReferenceManager.getElementReference(shape)).equals(uuid(ref)))
                return shape;
        }
        return null;
    }

    private IlvGraphic moving(String refId) {
        for (IlvGraphic graphic : m_moving) {
            ElementReference ref = ElementReferenceManager.getElementReference(graphic);
            if (ref != null && ref.getId().equals(refId))
                return graphic;
        }
        return null;
    }

    /**
     * The user moves shapes from srcPoint to dropPoint onto a container shape: its
     * ContainerDropAcceptor says what the move is (validTarget) and, unless that is INVALID, is
     * told the move is complete. Returns the move type it gave.
     */
    public MoveType moveShapes(IlvGraphic container, IlvPoint srcPoint, IlvPoint dropPoint, MoveType moveType,
                               IlvGraphic... shapes) {
        ContainerDropAcceptor acceptor = ModelerConfig.getConfig(container).getExtension(ContainerDropAcceptor.class);
        MoveType valid = acceptor.validTarget(container, null, moveType, enumerate(shapes), enumerate());
        if (valid != MoveType.INVALID) {
            m_moving = shapes;
            held(() -> {
                try {
                    acceptor.moveComplete(srcPoint, dropPoint, container, null, valid, enumerate(shapes), enumerate());
                } finally {
                    m_moving = new IlvGraphic[0];
                }
                return null;
            });
        }
        return valid;
    }

    private static IlvGraphicEnumeration enumerate(IlvGraphic... graphics) {
        final Iterator<IlvGraphic> it = Arrays.asList(graphics).iterator();
        return new IlvGraphicEnumeration() {
            public boolean hasMoreElements() {
                return it.hasNext();
            }

            public IlvGraphic nextElement() {
                return it.next();
            }
        };
    }

    /** The user drags shapes: their element references, in the flavor ERDropHandler takes. */
    public Transferable drag(IlvGraphic... shapes) {
        final ElementReference[] refs = new ElementReference[shapes.length];
        for (int i = 0; i < shapes.length; i++)
            refs[i] = ElementReferenceManager.getElementReference(shapes[i]);
        return new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { ERDropHandler.ELEMENT_REFERENCES_FLAVOR };
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return ERDropHandler.ELEMENT_REFERENCES_FLAVOR.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                return refs;
            }
        };
    }

    /**
     * The user drops the transferable on a shape or the diagram at a point: the drop plugin of the
     * shape's config, else the diagram's, hands it to its handler for the first of the
     * transferable's flavors that it has one for.
     */
    public void drop(IlvGraphic target, IlvPoint location, Transferable transferable) {
        DiagramDropPlugin plugin = ModelerConfig.getConfig(target).getExtension(DiagramDropPlugin.class);
        if (plugin == null)
            plugin = m_context.getDiagramContext().getPlugin(DiagramDropPlugin.class);
        for (DataFlavor flavor : transferable.getTransferDataFlavors()) {
            CommonDropHandler handler = plugin.getDropHandler(flavor);
            if (handler != null) {
                held(() -> {
                    handler.drop(new DiagramDropTargetDropEvent(target, location, transferable));
                    return null;
                });
                return;
            }
        }
    }

    /**
     * The user deletes shapes: the SemanticDeleteHandler of the first shape's config deletes their
     * elements (the model deletes the links' elements that cannot stand without them). The shapes
     * of deleted elements leave the diagram with the mediation; then the shapes still there and
     * the links attached to them leave it.
     */
    public void delete(IlvGraphic... shapes) throws Exception {
        List<IlvGraphic> selected = Arrays.asList(shapes);
        List<IlvGraphic> links = new ArrayList<IlvGraphic>();
        collect(m_context.getExtension(IlvManager.class), links);
        links.removeIf(g -> !(g instanceof IlvLinkImage) || selected.contains(g) ||
                            !selected.contains(((IlvLinkImage) g).getFrom()) &&
                            !selected.contains(((IlvLinkImage) g).getTo()));
        held(() -> {
            ModelerConfig.getConfig(shapes[0]).getExtension(SemanticDeleteHandler.class).delete(m_context, shapes);
            return null;
        });
        links.addAll(selected);
        for (IlvGraphic shape : links) {
            if (shape.getGraphicBag() != null)
                ((IlvManager) shape.getGraphicBag()).removeObject(shape, true);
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
        OverlayIconProvider icon = config.getExtension(OverlayIconProvider.class);
        if (icon != null)
            graphic.setProperty("overlayIcon", icon.getOverlayIcon());
        container.addObject(graphic, true);
        return graphic;
    }

    private void show(ModelerConfig config, IlvGraphic graphic, IlvGraphic parent, ElementReference ref,
                      MediationEventKind kind) {
        ElementReferenceManager.setElementReference(graphic, ref);
        config.getExtension(Mediator.class).attachModel(m_context, parent, graphic);
        update(config, graphic, kind);
    }

    /** The mediator's update of the shape, then the property updater's. */
    private void update(ModelerConfig config, IlvGraphic graphic, MediationEventKind kind) {
        config.getExtension(Mediator.class).updateGraphic(m_context, new MediationEvent(kind), graphic);
        GraphicPropertyUpdater updater = config.getExtension(GraphicPropertyUpdater.class);
        if (updater != null)
            updater.updateGraphic(graphic);
    }

    /** The element's shapes get an event of the kind when one of the referenced elements changes. */
    public void registerInterest(FacilityObject element, List<ElementReference> refs, MediationEventKind kind) {
        Map<String, MediationEventKind> interests = new HashMap<String, MediationEventKind>();
        for (ElementReference ref : refs)
            interests.put(uuid(ref), kind);
        m_interests.put(uuid(element), interests);
    }

    private void modelChanged(Set<FacilityObject> changed, Set<FacilityObject> deleted) {
        boolean held = hold();
        for (FacilityObject fo : changed)
            m_changed.add(uuid(fo));
        for (FacilityObject fo : deleted)
            m_deleted.add(uuid(fo));
        if (!held)
            tell();
    }

    /** A user's action on the diagram. */
    private interface UserAction<T, E extends Exception> {
        T run() throws E;
    }

    /** Runs the user's action, holding the model changes it makes until it is done. */
    private <T, E extends Exception> T held(UserAction<T, E> action) throws E {
        boolean held = hold();
        try {
            return action.run();
        } finally {
            if (!held)
                tell();
        }
    }

    /** Starts holding model changes; returns whether they were held already. */
    private boolean hold() {
        if (m_changed != null)
            return true;
        m_changed = new HashSet<String>();
        m_deleted = new HashSet<String>();
        return false;
    }

    /**
     * Sends the held changes to the mediators of the shapes they concern; then the shapes of
     * deleted elements leave the diagram.
     */
    private void tell() {
        Set<String> changed = m_changed;
        Set<String> deleted = m_deleted;
        m_changed = null;
        m_deleted = null;
        List<IlvGraphic> shapes = new ArrayList<IlvGraphic>();
        collect(m_context.getExtension(IlvManager.class), shapes);
        List<IlvGraphic> gone = new ArrayList<IlvGraphic>();
        for (IlvGraphic shape : shapes) {
            String uuid = uuid(ElementReferenceManager.getElementReference(shape));
            MediationEventKind kind = deleted.contains(uuid) ? MediationManager.SEMANTIC_DELETE
                : changed.contains(uuid) ? MediationManager.SEMANTIC_UPDATE : null;
            Map<String, MediationEventKind> interests = m_interests.get(uuid);
            if (kind == null && interests != null) {
                for (Map.Entry<String, MediationEventKind> e : interests.entrySet()) {
                    if (changed.contains(e.getKey()) || deleted.contains(e.getKey()))
                        kind = e.getValue();
                }
            }
            // A shape an earlier update took away is left out.
            if (kind != null && shape.getGraphicBag() != null)
                update(ModelerConfig.getConfig(shape), shape, kind);
            if (kind == MediationManager.SEMANTIC_DELETE)
                gone.add(shape);
        }
        for (IlvGraphic shape : gone) {
            if (shape.getGraphicBag() != null)
                ((IlvManager) shape.getGraphicBag()).removeObject(shape, true);
        }
    }

    /** The shapes (graphics with an element reference) in the manager, at any depth. */
    private static void collect(IlvManager manager, List<IlvGraphic> shapes) {
        for (IlvGraphicEnumeration e = manager.getObjects(); e.hasMoreElements(); ) {
            IlvGraphic graphic = e.nextElement();
            if (ElementReferenceManager.getElementReference(graphic) != null)
                shapes.add(graphic);
            if (graphic instanceof IlvManager)
                collect((IlvManager) graphic, shapes);
        }
    }

    private static String uuid(FacilityObject fo) {
        return String.valueOf(fo.get(MOFObject.UUID));
    }

    /** The UUID part of the reference's id "domain:Type:uuid". */
    private static String uuid(ElementReference ref) {
        String id = ref.getId();
        return id.substring(id.indexOf(':', id.indexOf(':') + 1) + 1);
    }

    private static IlvPoint center(IlvGraphic graphic) {
        IlvRect box = graphic.boundingBox();
        return new IlvPoint(box.x + box.width / 2, box.y + box.height / 2);
    }
}

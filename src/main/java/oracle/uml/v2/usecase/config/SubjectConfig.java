/*
 * Configures the use-case diagram node for a UML Subject. initConfig registers extensions for
 * preferences, which node types may be dropped inside, in-place editing of name and package, XHTML
 * templates, drag-and-drop, selection, deletion and default size, while the create* factories
 * supply the graphic bridge, mediator, semantic creator, property updater, structure data and
 * delete handler. Both registered drop handlers follow one path: find the Subject under the drop
 * point, open a transaction on its facility, attach each dropped actor, use case or subject it
 * does not already own, commit, then let DropGraphicsHelper add and lay out nodes for the attached
 * references inside the subject's grapher. Any failure rolls the transaction back and the drop is
 * reported as not completed.
 */
package oracle.uml.v2.usecase.config;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;

import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import oracle.diagram.dif.DiagramElement;
import oracle.diagram.framework.dragdrop.DefaultDropPlugin;
import oracle.diagram.framework.dragdrop.DiagramDropPlugin;
import oracle.diagram.framework.dragdrop.event.DiagramDropTargetCommonEvent;
import oracle.diagram.framework.dragdrop.event.DiagramDropTargetDropEvent;
import oracle.diagram.framework.dragdrop.handler.CommonDropHandler;
import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.datatransfer.TransferableContext;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.javatools.icons.OracleIcons;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.AutoLayoutProvider;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.controller.presentation.DefaultViewAsHandler;
import oracle.modeler.controller.presentation.ViewAsHandler;
import oracle.modeler.controller.select.DefaultSelectionType;
import oracle.modeler.controller.select.SelectionType;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.dif.NodeGraphicBridge;
import oracle.modeler.dnd.ERDropHandler;
import oracle.modeler.explorer.StructureData;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.interactor.ContainerDropAcceptor;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.mof.config.AbstractFacilityObjectNodeConfig;
import oracle.modeler.mof.config.structure.FacilityObjectStructureDataCreator;
import oracle.modeler.mof.edit.interactor.FacilityObjectInPlaceEditorProvider;
import oracle.modeler.mof.edit.interactor.TextSignatureHelper;
import oracle.modeler.mof.util.ValidationUtil;
import oracle.modeler.preference.BasePreferences;
import oracle.modeler.preference.DefaultPreferencesProvider;
import oracle.modeler.preference.PreferenceType;
import oracle.modeler.preference.PreferencesProvider;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.CreateContext;
import oracle.modeler.shape.config.GraphicPropertyUpdater;
import oracle.modeler.shape.config.NodeAcceptor;
import oracle.modeler.shape.config.NodeDefaultSizeSpecifier;
import oracle.modeler.shape.config.SemanticModelCreator;
import oracle.modeler.shape.edit.InPlaceEditorProvider;
import oracle.modeler.shape.edit.InPlaceEditorProviderMap;
import oracle.modeler.uml.config.NodePropertyUpdater;
import oracle.modeler.uml.config.SubjectGraphicBridge;
import oracle.modeler.uml.preference.UMLPreferences;
import oracle.modeler.util.CoordUtil;
import oracle.mof.cmof.DynamicClass;
import oracle.mof.ide.addin.MOFNode;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.mof.model.ValidationException;
import oracle.uml.v2.metamodel.Classifier;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.PackageableElement;
import oracle.uml.v2.metamodel.UMLClass;
import oracle.uml.v2.metamodel.UMLPackage;
import oracle.uml.v2.modeler.edit.HierarchySignatureHelper;
import oracle.uml.v2.modeler.features.FacilityObjectDeleteHandler;
import oracle.uml.v2.modeler.features.FacilityObjectDeleteHelperProvider;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;
import oracle.uml.v2.usecase.mediator.SubjectMediator;
import oracle.uml.v2.usecase.preference.UseCasePreferences;
import oracle.uml.v2.usecase.ref.UCElementReferenceCreator;

public class SubjectConfig
  extends AbstractFacilityObjectNodeConfig
{
  /**
   * Lower and preferred node sizes in pixels, handed to UCDefaultSizeSpecifier at the end of
   * initConfig, so a new subject starts at 120x120 and cannot shrink below 60x60.
   */
  private static final Dimension MIN_SIZE = new Dimension(60, 60);
  private static final Dimension PREF_SIZE = new Dimension(120, 120);

  /** Configuration ID of a Subject */
  public static final String SUBJECT_ID = "uml_uc:Subject";

  /**
   * Returns true only when the graphic has a ModelerConfig whose id equals SUBJECT_ID; a graphic
   * with no config yields false instead of failing.
   */
  public static boolean isSubject(IlvGraphic g)
  {
    ModelerConfig config = ModelerConfig.getConfig(g);
    if (config == null) return false;
    String id = config.getId();
    return id.equals(SUBJECT_ID);
  }

  public SubjectConfig()
  {
    // The config is keyed on the Classifier metaclass, while SubjectModelCreator creates UMLClass
    // instances for new subjects.
    super(Classifier.ELEMENT$);
  }

  @Override
  protected void initConfig()
  {
    // The base extensions are set up first, and the subject-specific ones below are added on top
    // of them.
    super.initConfig();
    // Preferences are grouped under the key "uml-subject" and expose only the presentation-type
    // preference for this node.
    DefaultPreferencesProvider provider =
      new DefaultPreferencesProvider("uml-subject",
                                     UseCasePreferences.UML_SUBJECT_PREFERENCES,
                                     new PreferenceType[]
                                        {
                                          BasePreferences.CSE_PRESENTATION_TYPE
                                        });
    putExtension(PreferencesProvider.class, provider);
    putExtension(ContainerDropAcceptor.class, new SubjectDropAcceptor());
    putExtension(NodeAcceptor.class, new SubjectNodeAcceptor());
    putExtension(ViewAsHandler.class, new DefaultViewAsHandler(this));
    // The map is registered as the in-place editor provider before it is filled; the keys "name"
    // and "package" select which label of the node the editor works on.
    InPlaceEditorProviderMap ipepm = new InPlaceEditorProviderMap();
    putExtension(InPlaceEditorProvider.class, ipepm);
    ipepm.registerProvider(null,
                           "name",
                           new FacilityObjectInPlaceEditorProvider(new TextSignatureHelper(NamedElement.NAME)));
    // Editing the package label moves the element through the namespace / packaged-element pair
    // rather than changing a plain text property.
    ipepm.registerProvider(null,
                           "package",
                           new FacilityObjectInPlaceEditorProvider(new HierarchySignatureHelper(PackageableElement.NAMESPACE,
                                                                                                UMLPackage.PACKAGED_ELEMENT)));

    // Supplies XHTML template names for palette items, resolved by SubjectTemplatePathProvider
    // below.
    XHTMLTemplatePathProvider templatePathProvider = new SubjectTemplatePathProvider();
    putExtension(XHTMLTemplatePathProvider.class, templatePathProvider);
    // One drop plugin holds both handlers: SubjectERDropHandler gets 1.0 and SubjectTCDropHandler
    // gets 2.0 as the second registration argument.
    DefaultDropPlugin dropPlugin = new DefaultDropPlugin();
    dropPlugin.registerDropHandler(new SubjectERDropHandler(), 1.0F);
    dropPlugin.registerDropHandler(new SubjectTCDropHandler(), 2.0F);

    putExtension(DiagramDropPlugin.class, dropPlugin);
    putExtension(SelectionType.class, new DefaultSelectionType(getId()));
    // Deletion helpers for use-case elements; the actual semantic delete comes from
    // createSemanticDeleteHandler.
    putExtension(FacilityObjectDeleteHelperProvider.class, new UCDeleteHelperProvider());
    putExtension (SelectionType.class, new DefaultSelectionType (SubjectConfig.class));
    // Example: a subject created with no explicit size is 120x120 and resizing stops at 60x60.
    putExtension(NodeDefaultSizeSpecifier.class, new UCDefaultSizeSpecifier(MIN_SIZE, PREF_SIZE));
  }

  @Override
  protected NodeGraphicBridge createGraphicBridge()
  {
    return new SubjectGraphicBridge(this);
  }

  @Override
  protected Mediator createMediator()
  {
    return new SubjectMediator(this);
  }

  @Override
  protected SemanticModelCreator createSemanticModelCreator()
  {
    // "Subject" is the base name used when naming newly created subjects.
    return new SubjectModelCreator(this, "Subject");
  }

  @Override
  protected GraphicPropertyUpdater createGraphicPropertyUpdater()
  {
    // The two arrays are matched by index, so SHOW_STEREOTYPE drives the "stereotype" property and
    // SHOW_PACKAGE drives "package"; they must keep the same length and order.
    return new NodePropertyUpdater(this, new PreferenceDefinition[]
                                              {UMLPreferences.SHOW_STEREOTYPE,
                                               UMLPreferences.SHOW_PACKAGE},
                                             new String[]
                                              {"stereotype",
                                               "package"});
  }

  @Override
  protected StructureDataCreator createStructureDataCreator()
  {
    return new SubjectStructureDataCreator();
  }

  @Override
  protected SemanticDeleteHandler createSemanticDeleteHandler()
  {
    // Deletion of the semantic element goes through FacilityObjectDeleteHandler.
    return new FacilityObjectDeleteHandler();
  }

  // --------------------------------------
  // -- SubjectStructureDataCreator Class --
  // --------------------------------------

  private static class SubjectStructureDataCreator
    extends FacilityObjectStructureDataCreator
  {
    /**
     * Builds the base structure data, then, when a graphic is present, returns a copy with the
     * subject.png icon and the same name and type; without a graphic the base data is returned
     * unchanged.
     */
    @Override
    public StructureData createStructureData(Context context, ElementReference ref, IlvGraphic graphic, DiagramElement de)
    {
      StructureData sd = super.createStructureData(context, ref, graphic, de);
      Icon icon = null;
      if (graphic != null)
      {
        icon = OracleIcons.getIcon("subject.png");
        return new StructureData(icon, sd.getName(), sd.getType());
      }
      return sd;
    }
  }

  private static class SubjectNodeAcceptor
    implements NodeAcceptor
  {
    /**
     * Only use cases, actors and other subjects may be placed inside a subject, so subjects can
     * nest; every other node type is refused.
     */
    public boolean acceptNodeType(String nodeType)
    {
      if (!"uml:UseCase".equals(nodeType) &&
          !"uml:Actor".equals(nodeType) &&
          !SUBJECT_ID.equals(nodeType))
      {
        return false;
      }
      return true;
    }
  }

  private static class SubjectModelCreator
    extends BaseSemanticModelCreator
  {
    SubjectModelCreator(ModelerConfig config, String baseName)
    {
      super(config, UMLClass.ELEMENT$, baseName);
    }

    /**
     * The base creator makes the UMLClass in the transaction, then a comment tagged with this
     * config's id is added in the same transaction, so both are committed or rolled back together.
     */
    @Override
    protected TransactionObject createTransactionObject(CreateContext createContext, Transaction transaction)
      throws Exception
    {
      TransactionObject to = super.createTransactionObject(createContext, transaction);
      UCFacilityFacade.addComment(transaction, to, getConfig().getId());
      return to;
    }
  }

  private static class SubjectTemplatePathProvider
    implements XHTMLTemplatePathProvider
  {
    /**
     * Maps the two known palette ids to their template names; any other id, including SUBJECT_ID
     * itself, gets an empty string.
     */
    @Override
    public String getXHTMLTemplatePath(String paletteItemID)
    {
      if ("uml_uc:Milestone".equals(paletteItemID))
      {
        return "Milestone.xhtml_sub";
      }
      if ("uml_uc:SystemBoundary".equals(paletteItemID))
      {
        return "SystemBoundary.xhtml_sub";
      }
      return "";
    }
  }

  private static class DropGraphicsHelper
  {
    /**
     * Shared final step of both drop handlers, run after the transaction has committed. It does
     * nothing when no reference was attached or when the drop target is not an IlvGrapher that can
     * hold nodes. The drop location is converted from view coordinates into the container's
     * manager coordinates, and the diagram manager's AutoLayoutProvider wraps the node insertion
     * so the new nodes are laid out inside the subject. The locals are final because the Runnable
     * captures them.
     */
    static void drop(final DiagramDropTargetDropEvent ddtde,
                     final ModelerContext modelerContext,
                     IlvGraphic parentGraphic,
                     final Collection<ElementReference> refs)
    {
      if (refs.isEmpty()) return;
      if (!(parentGraphic instanceof IlvGrapher)) return;
      final ModelerGraphicBridge bridge = modelerContext.getExtension(ModelerGraphicBridge.class);
      AutoLayoutProvider alp =
        ModelerConfig.getConfig(modelerContext.getExtension(IlvManager.class)).getExtension(AutoLayoutProvider.class);
      final IlvGrapher container = (IlvGrapher)parentGraphic;
      final IlvPoint containerPoint = CoordUtil.viewToManager(ddtde.getLocation(new IlvPoint()), container);
      alp.getContainerGraphicAdder(container, containerPoint).addAndLayout(
        new Runnable()
        {
          @Override
          public void run()
          {
            bridge.addNodes(container,
                            containerPoint,
                            refs.toArray(new ElementReference[refs.size()]));
          }});
    }
  }

  private static class SubjectERDropHandler
    extends ERDropHandler
  {
    /**
     * Element types this handler accepts: actors, use cases and nested subjects.
     */
    private static final String TYPES[] = new String[]
                          { "uml:Actor",
                            "uml:UseCase",
                            SubjectConfig.SUBJECT_ID };

    @Override
    protected Object[] getTypes(DiagramDropTargetCommonEvent ddtce)
    {
      // The object hit is cast to IlvManager; when that manager is collapsed no types are offered,
      // so nothing can be dropped into a collapsed subject.
      IlvManager m = (IlvManager)ddtce.getObjectHit(true);
      return m.isCollapsed() ? null : TYPES;
    }

    @Override
    public void drop(DiagramDropTargetDropEvent ddtde)
    {
      // The drop only proceeds when the action is accepted, the hit graphic has an element
      // reference, and that reference resolves to a subject; every other case falls through to
      // dropComplete(false).
      if (checkAction(ddtde))
      {
        IlvGraphic g = ddtde.getObjectHit(true);
        ElementReference parentRef = ElementReferenceManager.getElementReference(g);
        if (parentRef != null)
        {
          try
          {
            ModelerContext modelerContext = ModelerContext.getContext(g);
            // The IDE context of the diagram is used both to resolve the parent and to resolve
            // each dropped reference.
            Context context = modelerContext.getIdeContext();
            FacilityObject parentFO = parentRef.get(context);
            if (parentFO != null)
            {
              DynamicClass parentClass = UCFacilityFacade.getType(parentFO);
              if (UCFacilityFacade.isSubject(parentClass))
              {
                Collection<ElementReference> transRefs = getRefs(ddtde);
                Facility facility = parentFO.getFacility();
                Transaction transaction = facility.startTransaction();
                try
                {
                  // Edits must go through the transaction, so a parent that is not already a
                  // TransactionObject is fetched as the transaction's view of it.
                  TransactionObject parentTO = (parentFO instanceof TransactionObject)
                                              ? (TransactionObject)parentFO
                                              : transaction.getTransactionObject(parentFO);
                  List<ElementReference> refs = addToSubject(transaction, parentTO, context, transRefs);
                  transaction.commit();
                  // The drop is reported complete only after commit succeeds, and graphics are
                  // added only for the references that were actually attached.
                  ddtde.dropComplete(true);
                  DropGraphicsHelper.drop(ddtde, modelerContext, g, refs);
                  // Returning here skips the dropComplete(false) at the end of the method.
                  return;
                }
                catch (ValidationException vex)
                {
                  // Validation failures are shown to the user before the rollback; other
                  // exceptions are reported through FeedbackManager.
                  ValidationUtil.showValidationException(Ide.getMainWindow(),vex);
                  transaction.rollback();
                }
                catch (Exception e)
                {
                  FeedbackManager.reportException(e);
                  transaction.rollback();
                }
              }
            }
          }
          catch (Exception e)
          {
            FeedbackManager.reportException(e);
          }
        }
      }
      // Reached when the action is refused, the target is not a subject, or any step failed.
      ddtde.dropComplete(false);
    }

    /**
     * Attaches each dropped element that resolves to an actor, use case or subject and is not yet
     * owned by the subject, and returns only those references. Example: dropping an actor already
     * in the subject plus a new use case attaches and returns just the use case, so only one node
     * is created. References that do not resolve to a FacilityObject are skipped.
     */
    private List<ElementReference> addToSubject(Transaction t,
                                                TransactionObject subject,
                                                Context context,
                                                Collection<ElementReference> elementRefs)
      throws Exception
    {
      List<ElementReference> refs = new ArrayList<ElementReference>(elementRefs.size());
      for (ElementReference ref : elementRefs)
      {
        Object object = ref.get(context);
        if (object instanceof FacilityObject)
        {
          FacilityObject fo = (FacilityObject)object;
          DynamicClass foClass = UCFacilityFacade.getType(fo);
          if ((UCFacilityFacade.isActor(foClass) ||
              UCFacilityFacade.isUseCase(foClass) ||
              UCFacilityFacade.isSubject(foClass)) &&
              !UCFacilityFacade.isSubjectOf(subject, fo))
          {
            // Like the parent, the child must be the transaction's view of the object before it is
            // attached.
            TransactionObject to = (fo instanceof TransactionObject)
                                  ? (TransactionObject)fo
                                  : t.getTransactionObject(fo);
            UCFacilityFacade.addToSubject(t, subject, to);
            refs.add(ref);
          }
        }
      }
      return refs;
    }
  };

  private static class SubjectTCDropHandler
    extends CommonDropHandler
  {
    @Override
    public void drop(DiagramDropTargetDropEvent ddtde)
    {
      if (checkAction(ddtde))
      {
        // Same flow as SubjectERDropHandler, but the dropped items come from the IDE selection
        // carried in the transferable instead of element references.
        IlvGraphic g = ddtde.getObjectHit(true);
        ElementReference parentRef = ElementReferenceManager.getElementReference(g);
        if (parentRef != null)
        {
          try
          {
            // The IDE context is read from the transferable; it supplies both the selection being
            // dragged and the context used to resolve the parent reference.
            TransferableContext tc =
              (TransferableContext)ddtde.getTransferable().getTransferData(TransferableContext.contextFlavor);
            Context context = tc.getContext();
            ModelerContext modelerContext = ModelerContext.getContext(g);
            // The reference factory of this diagram is needed to turn the dropped IDE elements
            // into element references for DropGraphicsHelper.
            ElementReferenceFactory erf = modelerContext.getExtension(ElementReferenceFactory.class);
            FacilityObject parentFO = parentRef.get(context);
            if (parentFO != null)
            {
              DynamicClass parentClass = UCFacilityFacade.getType(parentFO);
              if (UCFacilityFacade.isSubject(parentClass))
              {
                Facility facility = parentFO.getFacility();
                Transaction transaction = facility.startTransaction();
                try
                {
                  // The dragged items are the selection of the transferred context, not of the
                  // diagram.
                  Element[] elements = context.getSelection();
                  TransactionObject parentTO = (parentFO instanceof TransactionObject)
                                              ? (TransactionObject)parentFO
                                              : transaction.getTransactionObject(parentFO);
                  List<ElementReference> refs = addToSubject(transaction,
                                                             erf,
                                                             parentTO,
                                                             context.getProject(),
                                                             elements);
                  transaction.commit();
                  ddtde.dropComplete(true);
                  DropGraphicsHelper.drop(ddtde, modelerContext, g, refs);
                  return;
                }
                catch (ValidationException vex)
                {
                  ValidationUtil.showValidationException(Ide.getMainWindow(),vex);
                  transaction.rollback();
                }
                catch (Exception e)
                {
                  FeedbackManager.reportException(e);
                  transaction.rollback();
                }
              }
            }
          }
          catch (Exception e)
          {
            FeedbackManager.reportException(e);
          }
        }
      }
      ddtde.dropComplete(false);
    }

    /**
     * Expands each MOFNode in the selection into its root facility objects for the project and
     * attaches those that are actors, use cases or subjects not yet owned by the subject; elements
     * that are not MOFNodes are skipped. Because the dragged items are IDE elements, a reference
     * is created for each attached object so its node can be added after commit.
     */
    private List<ElementReference> addToSubject(Transaction t,
                                                ElementReferenceFactory erf,
                                                TransactionObject subject,
                                                Project project,
                                                Element[] elements)
      throws Exception
    {
      List<ElementReference> refs = new ArrayList<ElementReference>(elements.length);
      for (Element element : elements)
      {
        if (element instanceof MOFNode)
        {
          MOFNode node = (MOFNode)element;
          FacilityObject[] fos = node.getRootFacilityObjects(project);
          for (FacilityObject fo : fos)
          {
            DynamicClass foClass = UCFacilityFacade.getType(fo);
            if ((UCFacilityFacade.isActor(foClass) ||
                 UCFacilityFacade.isUseCase(foClass) ||
                 UCFacilityFacade.isSubject(foClass)) &&
                !UCFacilityFacade.isSubjectOf(subject, fo))
            {
              TransactionObject to = (fo instanceof TransactionObject)
                                    ? (TransactionObject)fo
                                    : t.getTransactionObject(fo);
              UCFacilityFacade.addToSubject(t, subject, to);
              // The reference is built from the original object, not its transaction view.
              ElementReference ref = UCElementReferenceCreator.createFromElement(erf, fo);

              refs.add(ref);
            }
          }
        }
      }
      return refs;
    }

    /**
     * This handler only takes drops carrying a TransferableContext; the same flavor is read in
     * drop.
     */
    @Override
    public DataFlavor getDataFlavor()
    {
      return TransferableContext.contextFlavor;
    }
  };
}

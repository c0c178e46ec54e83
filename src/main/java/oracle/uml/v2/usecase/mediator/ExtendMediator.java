/*
 * Mediates extension links between use cases and keeps any inclusion link between the same two use
 * cases in step with them. After the inherited update, updateGraphic finds the graphics at both
 * ends of the edge and looks up inclusions that run from the same source to the same target. It
 * then hides or shows that inclusion, depending on whether the extension is being created or
 * deleted. Stereotype and name are fixed.
 */
package oracle.uml.v2.usecase.mediator;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManager;

import java.util.ArrayList;
import java.util.Collection;

import oracle.diagram.framework.graphic.GraphicConnector;
import oracle.diagram.framework.graphic.GraphicPin;
import oracle.diagram.framework.manager.ManagerUtil;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.MediationEventKind;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.shape.graphic.LabelledLinkImage;
import oracle.modeler.uml.config.LLIMediator;

public class ExtendMediator extends LLIMediator
{
  public ExtendMediator(ModelerConfig config)
  {
    super(config);
  }

  protected String getStereotype(ModelerContext context, Object element)
  {
    return "Extend";
  }

  protected String getName(ModelerContext context, Object element)
  {
    return null;
  }

  public void attachModel(ModelerContext context, IlvGraphic parentGraphic,
    IlvGraphic graphic)
  {
  }

  @Override
  public void updateGraphic(ModelerContext context, MediationEvent event,
                            IlvGraphic graphic)
  {
    super.updateGraphic(context, event, graphic);
    MediationEventKind eventKind = event.getKind();

    // an inclusion between the same two use cases is hidden while the
    // extension exists and shown again once the extension is deleted.
    LabelledLinkImage edge = (LabelledLinkImage) graphic;
    // Either end may be unattached, so each pin is checked before its graphic is read.
    IlvGraphic from = null;
    IlvGraphic to = null;
    GraphicPin fromPin = GraphicPin.findPin(edge,true);
    if(fromPin != null)
        from = fromPin.getGraphic();
    GraphicPin toPin = GraphicPin.findPin(edge,false);
    if(toPin != null)
      to = toPin.getGraphic();
    // no need to make the inclusion links visible or not if no graphics are present
    if(from == null || to == null)
      return;
      
    // Only inclusions whose source is from and whose target is exactly to are found; one running
    // in the reverse direction is ignored.
    IlvLinkImage [] inclusions = findLinksByConfigId(from, to, "Inclusion");
    if(inclusions.length > 0)
    {
      // More than one matching inclusion breaks the one-per-pair rule and aborts the update with
      // an exception.
      if(inclusions.length > 1)
        throw new IllegalStateException("Only one inclusion can exist bewteen two use cases");
      IlvLinkImage inclusion = inclusions[0];
      IlvManager mgr = ManagerUtil.getManager(inclusion);
      if(mgr != null)
      {
        // Both the manager's visibility and the link's own flag are set; other event kinds, such
        // as plain updates, leave visibility unchanged.
        if(MediationManager.SEMANTIC_DELETE == eventKind)
        {
          mgr.setVisible(inclusion,true,true);
          inclusion.setVisible(true);
        }
        else
        if(MediationManager.SEMANTIC_CREATE == eventKind)
        {
          mgr.setVisible(inclusion,false,true);
          inclusion.setVisible(false);
        }
      }
    }
    
  }

  /**
   * Scans the pins of the source graphic's connector and keeps links whose config id equals
   * configId and whose target graphic is the same object as to. For example, three pins with one
   * matching link give an array of length one; no match gives an empty array.
   */
  private IlvLinkImage [] findLinksByConfigId(IlvGraphic from, IlvGraphic to, String configId)
  {
    ArrayList<IlvLinkImage> links = new ArrayList<IlvLinkImage>(5);
    GraphicConnector fromConnector = GraphicConnector.findConnector(from);
    Collection<GraphicPin> fromPins = fromConnector.getPins();
    for(GraphicPin pin:fromPins)
    {
      IlvLinkImage link = pin.getLink();
      ModelerConfig config = ModelerConfig.getConfig(link);
      if(config != null)
      {
        String id = config.getId();
        if(configId.equals(id))
        {
          // finally, check the other end type
          GraphicPin toPin = GraphicPin.findPin(link, false);
          IlvGraphic toGraphic = toPin.getGraphic();
          if(toGraphic != null && toGraphic == to)
            links.add(link);
        }
      }
    }
    return links.toArray(new IlvLinkImage[links.size()]);
  }
}

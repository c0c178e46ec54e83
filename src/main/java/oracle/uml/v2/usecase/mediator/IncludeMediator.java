/*
 * Mediates inclusion links between use cases. It hides a newly created inclusion when an extension
 * already joins the same two use cases. It pairs with the extension mediator, which hides the
 * inclusion when an extension is created and shows it again when that extension is deleted.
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

public class IncludeMediator extends LLIMediator
{
  public IncludeMediator(ModelerConfig config)
  {
    super(config);
  }

  protected String getStereotype(ModelerContext context, Object element)
  {
    return "Include";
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
  public void updateGraphic(ModelerContext context,
                            MediationEvent event,
                            IlvGraphic graphic)
  {
    super.updateGraphic(context, event, graphic);
    MediationEventKind eventKind = event.getKind();
    // Only creation is handled; for every other event kind nothing happens beyond the inherited
    // update.
    if(MediationManager.SEMANTIC_CREATE == eventKind)
    {
      LabelledLinkImage edge = (LabelledLinkImage) graphic;
      // This step requires both ends of the new edge to be attached to graphics when it is
      // created.
      IlvGraphic from = GraphicPin.findPin(edge,true).getGraphic();
      IlvGraphic to = GraphicPin.findPin(edge,false).getGraphic();
      // An extension counts only if it runs from the same source to the same target as this edge.
      IlvLinkImage extension [] = findLinksByConfigId(from, to, "Extension");
      if(extension.length > 0)
      {
        // Only the manager's visibility is changed here; the edge's own visible flag is left as it
        // is.
        IlvManager mgr = ManagerUtil.getManager(edge);
        if(mgr != null)
          mgr.setVisible(edge, false, true);
      }
    }
  }

  /**
   * Performs the same search as in the extension mediator: pins of the source connector, filtered
   * by config id and by the identity of the target graphic.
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

/*
 * Mediates the communication link on use-case diagrams. It labels every such link with the
 * stereotype "Communicate", gives it no name, and does no extra work when the model is attached.
 */
package oracle.uml.v2.usecase.mediator;

import ilog.views.IlvGraphic;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.uml.config.LLIMediator;

public class CommunicateMediator extends LLIMediator
{
  public CommunicateMediator(ModelerConfig config)
  {
    super(config);
  }

  protected String getStereotype(ModelerContext context, Object element)
  {
    return "Communicate";
  }

  protected String getName(ModelerContext context, Object element)
  {
    return null;
  }

  public void attachModel(ModelerContext context, IlvGraphic parentGraphic,
      IlvGraphic graphic)
  {
  }
}

/*
 * Mediates subject shapes such as system boundaries and milestones on use-case diagrams. The
 * stereotype is chosen from the configuration id. When the shape is drawn expanded, each update
 * rebuilds element references for the elements in the subject's scope and passes them to
 * verifyInternalShapeList so the inner shapes follow that set.
 */
package oracle.uml.v2.usecase.mediator;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;

import java.util.ArrayList;
import java.util.List;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.Presentation;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.shape.graphic.MultiplexGraphic;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;
import oracle.uml.v2.usecase.ref.UCElementReferenceCreator;

public class SubjectMediator
   extends BaseClassifierMediator
{

  public SubjectMediator(ModelerConfig config)
  {
    super(config);
  }

  @Override
  protected String getStereotype(ModelerContext context, Object element)
  {
    // A config id of "Milestone" gives "Milestone"; any other id, including null, gives "System
    // Boundary".
    return "Milestone".equals(getConfig().getId()) ? "Milestone" : "System Boundary";
  }

  @Override
  protected void updateGraphic(ModelerContext context,
       MediationEvent event, IlvGraphic graphic, Object element)
  throws Exception
  {
    super.updateGraphic(context, event, graphic, element);
    FacilityObject fo = (FacilityObject) element;

    // a label update should be done if a change occurs
    // in the Use Case set
    MultiplexGraphic g = (MultiplexGraphic) graphic;
    // Collapsed presentations skip the refresh, so only expanded shapes have their inner list
    // checked.
    if (g.getPresentation() == Presentation.EXPANDED)
    {
      List<? extends FacilityObject> scopedElements =
        UCFacilityFacade.getScopeOf(fo);
      List<ElementReference> refs = new ArrayList<ElementReference>();
      ElementReferenceFactory erf =
        context.getExtension(
          ElementReferenceFactory.class);
      for (FacilityObject scopedElement : scopedElements)
      {
        ElementReference ref =
          UCElementReferenceCreator.createFromElement(erf, scopedElement);
        refs.add(ref);
      }
      // Sizing the array from scopedElements matches refs, because exactly one reference is added
      // for each scoped element.
      verifyInternalShapeList(context, (IlvGrapher)graphic,
        refs.toArray(new ElementReference[scopedElements.size()]));
    }
  }

}

/*
 * Serves as the shared mediator for classifiers on use-case diagrams. It supplies default name,
 * package and stereotype text, plus an interest navigator that subclasses extend in their
 * constructors. The constructor here fills the navigator with generalization and dependency
 * chains. Each updateGraphic call runs the inherited update first and then registers the navigator
 * for the element being shown.
 */
package oracle.uml.v2.usecase.mediator;

import ilog.views.IlvGraphic;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.MediationEventKind;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.uml.config.MGMediator;
import oracle.mof.model.FacilityObject;
import oracle.mof.naming.Builder;
import oracle.mof.naming.QualifiedNameBuilder;
import oracle.uml.v2.metamodel.Classifier;
import oracle.uml.v2.metamodel.Dependency;
import oracle.uml.v2.metamodel.Generalization;
import oracle.uml.v2.metamodel.NamedElement;

public class BaseClassifierMediator
   extends MGMediator
{
  /**
   * Returned by getName only when no model element is given.
   */
  private static final String NO_NAME = "<no_name>";
  /**
   * This class contains the list of interest navigation objects
   * to register for changes based on the user semantic action.
   */
  protected final UCInterestNavigator m_interestNavigator =
    new UCInterestNavigator();

  public BaseClassifierMediator(ModelerConfig config)
  {
    super(config);

    // Four two-step chains are added: GENERALIZATION then GENERAL, GENERAL then SPECIFIC, CLIENT
    // then SUPPLIER, and SUPPLIER then CLIENT.
    m_interestNavigator.
      add(false, Classifier.GENERALIZATION, false).
        add(true, Generalization.GENERAL, false);

    m_interestNavigator.
      add(false, Generalization.GENERAL, true).
        add(true, Generalization.SPECIFIC, false);

    m_interestNavigator.
      add(false, Dependency.CLIENT, true).
        add(true, Dependency.SUPPLIER, false);

    m_interestNavigator.
      add(false, Dependency.SUPPLIER, true).
        add(true, Dependency.CLIENT, false);
  }

  public void attachModel(ModelerContext context,
       IlvGraphic parentGraphic, IlvGraphic graphic)
  {
  }

  protected String getName(ModelerContext context, Object element)
  {
    String name = NO_NAME;
    if (element != null)
    {
      // The cast is unchecked, so any non-null element must be a FacilityObject or a
      // ClassCastException is thrown.
      FacilityObject fo = (FacilityObject) element;
      name = fo.get(NamedElement.NAME);
    }
    return name;
  }

  protected String getPackage(ModelerContext context, Object element)
  {
    if (element != null)
    {
      // The result is the owner's qualified name built by QualifiedNameBuilder, or an empty string
      // when the element is null or has no owner.
      FacilityObject packageElement =
        ((FacilityObject) element).get(NamedElement.OWNER);
      if (packageElement != null)
      {
        Builder nameBuilder = new QualifiedNameBuilder();
        String packageName = nameBuilder.getName(packageElement);
        return packageName;
      }
    }

    return "";
  }

  protected String getStereotype(ModelerContext context, Object element)
  {
    // Defaults to no stereotype; the subclasses shown override this with a fixed label or, for
    // subjects, one chosen by config id.
    return null;
  }

  @Override
  protected void updateGraphic(ModelerContext context,
       MediationEvent event, IlvGraphic graphic, Object element)
    throws Exception
  {
    // The element is registered with the SEMANTIC_UPDATE kind together with the diagram-add and
    // graphic-parent-change kinds.
    super.updateGraphic(context, event, graphic, element);
    
    // This is the FacilityObject that generalizations and dependency are interested in
    // if they or their related parties change
    m_interestNavigator.register((FacilityObject)element, context, MediationManager.SEMANTIC_UPDATE,
      new MediationEventKind[]
      {
        ModelerGraphicBridge.DIAGRAM_ADD,
        ModelerGraphicBridge.GRAPHIC_PARENT_CHANGE
      });
  }
}

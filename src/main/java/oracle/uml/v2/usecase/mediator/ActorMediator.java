/*
 * Serves as the mediator for actor shapes. It keeps the classifier mediator's generalization and
 * dependency interest chains, adds one chain through associations, and labels every actor with the
 * fixed stereotype "Actor".
 */
package oracle.uml.v2.usecase.mediator;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.uml.v2.metamodel.Association;
import oracle.uml.v2.metamodel.Property;

public class ActorMediator extends BaseClassifierMediator
{
  public ActorMediator(ModelerConfig config)
  {
    super(config);
    
    m_interestNavigator.
      add(false, Property.TYPE, true).
        add(false, Association.OWNED_END, true).
          add(true, Association.OWNED_END, false).
            add(false, Property.TYPE, false);
  }

  @Override
  protected String getStereotype(ModelerContext context, Object element)
  {
    return "Actor";    
  }	
}

/*
 * Mediates use-case shapes with the fixed stereotype "UseCase". On top of the inherited
 * generalization and dependency chains, it adds interest chains for extend and include
 * relationships and for associations.
 */
package oracle.uml.v2.usecase.mediator;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.uml.v2.metamodel.Association;
import oracle.uml.v2.metamodel.Extend;
import oracle.uml.v2.metamodel.Include;
import oracle.uml.v2.metamodel.Property;
import oracle.uml.v2.metamodel.UseCase;

public class UseCaseMediator
   extends BaseClassifierMediator
{
  public UseCaseMediator(ModelerConfig config)
  {
    super(config);

    // Extend and include each get a pair of two-step chains: EXTEND then EXTENDED_CASE,
    // EXTENDED_CASE then EXTENSION, and likewise INCLUDE then ADDITION, ADDITION then
    // INCLUDING_CASE.
    m_interestNavigator.
      add(false, UseCase.EXTEND, false).
        add(true, Extend.EXTENDED_CASE, false);

    m_interestNavigator.
      add(false, Extend.EXTENDED_CASE, true).
        add(true, Extend.EXTENSION, false);

    m_interestNavigator.
      add(false, UseCase.INCLUDE, false).
        add(true, Include.ADDITION, false);

    m_interestNavigator.
      add(false, Include.ADDITION, true).
        add(true, Include.INCLUDING_CASE, false);

    // This association chain is the same one actors register.
    m_interestNavigator.
      add(false, Property.TYPE, true).
        add(false, Association.OWNED_END, true).
          add(true, Association.OWNED_END, false).
            add(false, Property.TYPE, false);
  }

  @Override
  protected String getStereotype(ModelerContext context, Object element)
  {
    return "UseCase";
  }

}

/*
 * Supplies an interest navigator whose element references come from a use-case-specific creator.
 * One shared factory builds a creator for each context. That creator looks up the context's
 * ElementReferenceFactory once and reuses it for every call.
 */
package oracle.uml.v2.usecase.mediator;

import oracle.modeler.config.ModelerContext;
import oracle.modeler.mof.mediation.FacilityObjectInterestNavigator;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceCreator;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.usecase.ref.UCElementReferenceCreator;

/**
 * This class is a specialization of the FacilityObjectInterestNavigator.
 * References to FacilityObjects are created by the
 * UCElementReferenceCreator; all other references come from the
 * context's ElementReferenceFactory.
 */
public class UCInterestNavigator
  extends FacilityObjectInterestNavigator
{
  private static final ElementReferenceCreatorFactory FACTORY =
    new ElementReferenceCreatorFactory()
    {
      public ElementReferenceCreator createElementReferenceCreator(final ModelerContext context)
      {
        final ElementReferenceFactory erf =
          context.getExtension(
            ElementReferenceFactory.class);
        return new ElementReferenceCreator()
        {
          public ElementReference createFromId(String id)
          {
            return erf.createFromId(id);
          }

          public ElementReference createFromElement(Object element)
          {
            // FacilityObjects get their references through UCElementReferenceCreator using the
            // same factory. Any other element, and every lookup by id, goes straight to the
            // factory.
            if (element instanceof FacilityObject)
            {
              return UCElementReferenceCreator.createFromElement(
                erf, (FacilityObject)element);                                
            }
            else
            {
              return erf.createFromElement(element);              
            }
          }          
        };
      }
    };

  public UCInterestNavigator()
  {
    // Every instance shares the one static factory.
    super(FACTORY);    
  }
}

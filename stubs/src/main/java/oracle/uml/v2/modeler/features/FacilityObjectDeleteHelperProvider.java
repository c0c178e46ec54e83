// Stand-in for the host IDE's FacilityObjectDeleteHelperProvider: the delete helper for a shape's
// model element.
package oracle.uml.v2.modeler.features;

import ilog.views.IlvGraphic;

import oracle.modeler.config.ModelerContext;
import oracle.mof.model.FacilityObject;

public interface FacilityObjectDeleteHelperProvider {
    FacilityObjectDeleteHelper getDeleteHelper(ModelerContext context, FacilityObject fo, IlvGraphic graphic);
}

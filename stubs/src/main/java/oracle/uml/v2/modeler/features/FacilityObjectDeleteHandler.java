// Stand-in for the host IDE's FacilityObjectDeleteHandler: deletes the model elements of deleted
// shapes through the config's FacilityObjectDeleteHelperProvider.
package oracle.uml.v2.modeler.features;

import oracle.modeler.controller.delete.SemanticDeleteHandler;

public class FacilityObjectDeleteHandler implements SemanticDeleteHandler {
}

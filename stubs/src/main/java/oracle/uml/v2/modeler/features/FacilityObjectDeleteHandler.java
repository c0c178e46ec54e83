// Stand-in for the host IDE's FacilityObjectDeleteHandler: deletes the model elements of deleted
// shapes through the config's FacilityObjectDeleteHelperProvider.
package oracle.uml.v2.modeler.features;

import ilog.views.IlvGraphic;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;

public class FacilityObjectDeleteHandler implements SemanticDeleteHandler {
    /**
     * Each graphic's config gives the helper for its element (the base helper where the config has
     * no provider); in one transaction every helper whose element does not go with a container
     * deleted in the same batch runs delete.
     */
    public void delete(ModelerContext context, IlvGraphic[] graphics) throws Exception {
        Map<FacilityObject, FacilityObjectDeleteHelper> helpers =
            new LinkedHashMap<FacilityObject, FacilityObjectDeleteHelper>();
        for (IlvGraphic graphic : graphics) {
            FacilityObject fo = ElementReferenceManager.getElementReference(graphic).get(context.getIdeContext());
            FacilityObjectDeleteHelperProvider provider =
                ModelerConfig.getConfig(graphic).getExtension(FacilityObjectDeleteHelperProvider.class);
            helpers.put(fo, provider == null ? new BaseFacilityObjectDeleteHelper(fo, graphic)
                                             : provider.getDeleteHelper(context, fo, graphic));
        }
        Transaction transaction = context.getExtension(Facility.class).startTransaction();
        try {
            for (FacilityObjectDeleteHelper helper : helpers.values()) {
                if (!helper.isDeletedByContainer(helpers))
                    helper.delete(transaction);
            }
            transaction.commit();
        } catch (Exception e) {
            transaction.rollback();
            throw e;
        }
    }
}

package oracle.uml.v2.usecase.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;

import java.util.Map;

import oracle.ide.Context;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.core.BatchHandler;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.mof.cmof.CMOFProperty;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.uml.v2.modeler.features.BaseFacilityObjectDeleteHelper;
import oracle.uml.v2.modeler.features.FacilityObjectDeleteHelper;
import oracle.uml.v2.modeler.features.FacilityObjectDeleteHelperProvider;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;

/**
 * Helper class used to delete UseCase FacilityObjects.
 */
public class UCDeleteHelperProvider implements FacilityObjectDeleteHelperProvider {
    public FacilityObjectDeleteHelper getDeleteHelper(ModelerContext context, FacilityObject fo, IlvGraphic graphic) {

        return new UCDeleteHelper(context, fo, graphic);
    }

    /**
     * Deletes a use case element, or only removes it from its subject when the graphic sits on a
     * subject shape.
     */
    private static class UCDeleteHelper extends BaseFacilityObjectDeleteHelper {
        private FacilityObject m_subjectFO;

        UCDeleteHelper(ModelerContext context, FacilityObject fo, IlvGraphic graphic) {
            super(fo, graphic);
            // Resolved once at construction, from the graphic's parent at that moment.
            m_subjectFO = getSubjectRelationship(context);
        }
        
        private boolean isSubjectRelationship() {
            return m_subjectFO != null;
        }

        /**
         * Over-ridden to support subject removal.
         * @see oracle.uml.v2.modeler.features.FacilityObjectDeleteHelper#delete(oracle.mof.model.Transaction)
         */
        public void delete(Transaction transaction) {
            if(!isSubjectRelationship()) {
                // Not on a subject, so the element itself is deleted.
                transaction.getTransactionObject(m_fo).delete();
            
            } else {
                // On a subject, the element survives; only its subject membership is removed.
                TransactionObject childTO = transaction.getTransactionObject(m_fo);
                TransactionObject subjectTO = transaction.getTransactionObject(m_subjectFO);
                // A subject that cannot be obtained in the transaction leaves the membership
                // untouched.
                if (subjectTO != null) {
                    UCFacilityFacade.removeFromSubject(subjectTO,childTO);
                }
            }
        }

        /**
         * A subject relationship is never deleted by the container;
         * otherwise the base helper decides.
         *
         * @param deleteHelperSet <code>Map</code> containing the set of Delete
         * helpers to evaluate
         *
         * @return boolean containing true if deleted by container
         */
        @Override
        public boolean isDeletedByContainer(Map<FacilityObject, FacilityObjectDeleteHelper> deleteHelperSet) {
            if(!isSubjectRelationship()) {
                return super.isDeletedByContainer(deleteHelperSet);
            }
            // A subject relationship must not be removed by a container delete, since only the
            // membership is dropped.
            return false;
        }

        /**
         * Gets the property from the client FacilityObject and creates
         * a <code>BatchHandler.SelectedObject</code> with either the
         * item contain in it or a placeholder indicating that this
         * item will delete something
         * @param packageProperty CMOFProperty containing the property to query off
         * the client element to determine if it is available
         *
         * @return <code>SelectedObject</code>
         */
        @Override
        public BatchHandler.SelectedObject<FacilityObject> getSelectedObject(CMOFProperty packageProperty) {
            // Not used in this workflow. Any subject relationship is taken into account
            // in delete()
            if(!isSubjectRelationship()) {
                return super.getSelectedObject(packageProperty);
            }
            // Null means no selected object is contributed when the delete only removes a subject
            // membership.
            return null;
        }
        
        private FacilityObject getSubjectRelationship(ModelerContext context) {
            Context ideContext = context.getIdeContext();
            // Check to see if we are on a Subject
            IlvGraphicBag bag = m_graphic.getGraphicBag();
            // Only a parent that is itself a graphic can be a subject shape.
            if(bag != null && bag instanceof IlvGraphic) {
                IlvGraphic parent = (IlvGraphic)bag;
            
                ModelerConfig config = ModelerConfig.getConfig(parent);
                if(config != null) {
                    // Matched by config id; a subject config with another id is not recognised
                    // here.
                    if("uml_uc:Subject".equals(config.getId())) {
                        ElementReference parentEr = ElementReferenceManager.getElementReference(parent);
                        return parentEr.get(ideContext);
                    }
                }
            }
            return null;
        }
    } // private class END UCDeleteHelper
}

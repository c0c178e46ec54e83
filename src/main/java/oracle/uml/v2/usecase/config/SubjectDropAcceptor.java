package oracle.uml.v2.usecase.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;

import java.util.ArrayList;
import java.util.List;

import oracle.diagram.core.interaction.CoreSelectInteractorMoveSelection.MoveType;
import oracle.diagram.framework.manager.ManagerUtil;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.feedback.FeedbackManager;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.interactor.ContainerDropAcceptor;
import oracle.modeler.mof.util.ValidationUtil;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.util.CoordUtil;
import oracle.mof.cmof.DynamicClass;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.mof.model.ValidationException;
import oracle.uml.v2.metamodel.UMLClass;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;

/**
 * The Subject drop acceptor classed is intended for use with Subjects.
 * It only accepts Use Cases, Subjects and Actors;
 * dropping anything else is rejected as an invalid drop.
 */
public class SubjectDropAcceptor implements ContainerDropAcceptor {

    /**
     * Allows us to set which types of graphic is allowed to be
     * dropped onto a subject. <br>
     * Use Cases, Subjects and Actors are allowed.
     */
    @Override
    public MoveType validTarget(IlvGraphic hitObject, IlvGraphic hitSubObject, MoveType moveType,
                                IlvGraphicEnumeration movingObjects, IlvGraphicEnumeration movingSubObjects) {

        // The enumeration is consumed here, so the same enumeration cannot be walked again later
        // in this call.
        if (containsDroppables(movingObjects)) {
            // Can't be a link object on a sub
            if (moveType == MoveType.LINK) {
                // A link is downgraded to a move, so a drop of droppable items never links them
                // onto the subject.
                moveType = MoveType.MOVE;
            }
        } else {
            // No accepted type among the moving graphics rejects the whole drop, even if other
            // graphics are mixed in.
            moveType = MoveType.INVALID;
        }

        // Return the potentially adjusted move-type
        return moveType;
    }

    /**
     * Places the dropped items onto the Subject.
     */
    @Override
    public void moveComplete(IlvPoint srcPoint, IlvPoint dropPoint, IlvGraphic hitObject, IlvGraphic hitSubObject,
                             MoveType moveType, IlvGraphicEnumeration movingObjects,
                             IlvGraphicEnumeration movingSubObjects) {

        // Ignore the simple moves as they don't effect the subjects.
        if (moveType == MoveType.SIMPLE_MOVE) {
            // A simple move leaves the subject membership unchanged, so no transaction is started.
            return;
        }

        // Only accepted graphics are processed; anything else in the selection is silently left
        // out.
        IlvGraphic[] graphics = getDroppedGraphics(movingObjects);
        if (graphics.length > 0) {
            // Work out the new positions.
            // This needs to be before the moves.
            // Otherwise the positions will change.
            IlvPoint[] positions = calcGraphicPositions(graphics, srcPoint, dropPoint, hitObject);
            // Get any element references.
            ElementReference[] refs = getElementReferences(graphics);

            // The outer catch covers failures before a transaction exists, such as a missing
            // context or facility, so nothing needs rolling back there.
            try {

                // The context of the drop target supplies the IDE context and the facility for the
                // whole drop.
                ModelerContext modelerContext = ModelerContext.getContext(hitObject);

                Context ideContext = modelerContext.getIdeContext();
                Facility facility = modelerContext.getExtension(Facility.class);
                // start a transaction
                Transaction transaction = facility.startTransaction();

                // Semantic and graphic changes share one transaction, so any exception rolls both
                // back together.
                try {
                    // do the semantic changes first, so we don't change
                    // the selection
                    addDroppedObjects(ideContext, moveType, transaction, graphics, refs, hitObject);
                    // do the graphic changes after. This is to prevent the new
                    // graphics change the selection to them alone.
                    // Graphic may still be selected as they are added
                    // to a new parent
                    addDroppedGraphics(graphics, refs, positions, hitObject);

                    // commit the transaction
                    transaction.commit();
                } catch (ValidationException vex) {
                    // Validation failures are shown to the user in the main window rather than
                    // reported as internal errors.
                    ValidationUtil.showValidationException(Ide.getMainWindow(), vex);
                    // rollback the transaction
                    transaction.rollback();
                } catch (Exception e) {
                    FeedbackManager.reportException(e);
                    // rollback the transaction
                    transaction.rollback();
                }
            } catch (Exception e) {
                FeedbackManager.reportException(e);
            }
        }
    }

    /**
     * Builds a list of Element References from the list of graphics.
     * 
     * @param graphics <code>IlvGraphic</code>[] containing the input graphics
     * @return <code>ElementReference</code>[] containing one ER per graphic
     * input.
     * Null if the graphic has no Element reference
     */
    private ElementReference[] getElementReferences(IlvGraphic graphics[]) {
        // The result is index-aligned with the graphics array; entries stay null where a graphic
        // has no reference.
        ElementReference refs[] = new ElementReference[graphics.length];
        for (int i = 0; i < graphics.length; i++) {
            ElementReference ref = ElementReferenceManager.getElementReference(graphics[i]);
            // Set to null if the graphic does not have a ref
            refs[i] = ref;
        }
        return refs;
    }

    /**
     * Moves the graphics to their new parent and the new position.
     * Tries to preserve the offset of the original position.
     * @param graphics
     * @param refs
     * @param positions
     * @param hitObject
     */
    private void addDroppedGraphics(IlvGraphic[] graphics, ElementReference[] refs, IlvPoint[] positions,
                                    IlvGraphic hitObject) {
        // The bridge is fetched from the target's context, so all nodes are added under the hit
        // object.
        ModelerContext context = ModelerContext.getContext(hitObject);

        ModelerGraphicBridge bridge = context.getExtension(ModelerGraphicBridge.class);
        for (int i = 0; i < graphics.length; i++) {
            // Graphics without a reference are skipped here, matching the skip in
            // addDroppedObjects.
            if (refs[i] != null) {
                // Move to parent
                bridge.addNodes(hitObject, positions[i], new ElementReference[] { refs[i] });
            }
        }
    }

    /**
     * Adds the dropped semantic objects to the container.
     * 
     * @param ideContext <code>Context</code>
     * @param moveType <code>MoveType</code>
     * @param transaction <code>Transaction</code>
     * @param graphics <code>IlvGraphic</code>[]
     * @param refs <code>ElementReference</code>[]
     * @param parentGraphic <code>IlvGraphic</code>
     */
    private void addDroppedObjects(Context ideContext, MoveType moveType, Transaction transaction,
                                   IlvGraphic[] graphics, ElementReference[] refs, IlvGraphic parentGraphic) {

        // The target must have a reference; a null reference here throws and the caller rolls
        // back.
        ElementReference parentRef = ElementReferenceManager.getElementReference(parentGraphic);
        FacilityObject parentFO = parentRef.get(ideContext);
        TransactionObject parentTO = transaction.getTransactionObject(parentFO);

        for (int i = 0; i < graphics.length; i++) {

            // Graphics without a reference have no semantic object to add, so they are skipped.
            if (refs[i] == null) {
                continue;
            }
            // A reference that no longer resolves yields null and the child is skipped.
            FacilityObject childFO = refs[i].get(ideContext);
            if (childFO != null) {

                TransactionObject childTO = transaction.getTransactionObject(childFO);
                // Add to Parent
                UCFacilityFacade.addToSubject(transaction, parentTO, childTO);
                // Only a move removes the old membership; any other move type leaves the child in
                // its previous subject as well.
                if (moveType == MoveType.MOVE) {
                    // remove from old parent
                    TransactionObject oldSubject = getOldSubjectFromGraphic(transaction, graphics[i]);
                    if (oldSubject != null) {
                        UCFacilityFacade.removeFromSubject(oldSubject, childTO);
                    }
                }
            }

        }
    }

    /**
     * Returns the model element owning the manager the graphic currently sits in, or null when
     * there is no such manager or it does not resolve to an element.
     */
    private TransactionObject getOldSubjectFromGraphic(Transaction transaction, IlvGraphic graphic) {
        ModelerContext modelerContext = ModelerContext.getContext(graphic);

        Context ideContext = modelerContext.getIdeContext();

        IlvManager parentGraphic = ManagerUtil.getManager(graphic);
        if (parentGraphic != null) {
            ElementReference parentRef = ElementReferenceManager.getElementReference(parentGraphic);
            Object parent = parentRef.get(ideContext);
            if (parent instanceof FacilityObject) {
                FacilityObject parentFO = (FacilityObject) parent;

                // The meta class decides whether the parent is a UML element; other facility
                // objects are not treated as a subject.
                DynamicClass parentClass = parentFO.get(MOFObject.META_CLASS);
                if (parentClass.isTypeOf(UMLClass.ELEMENT$)) {
                    return transaction.getTransactionObject(parentFO);
                }
            }
        }
        return null;
    }

    /**
     * Calculates the new position for the graphics once dropped onto Subject
     * shape.
     * 
     * @param graphics <code>IlvGraphic</code>[] containing the dropped graphics
     * @param srcPoint <code>IlvPoint</code> the source point
     * @param dropPoint <code>IlvPoint</code> the drop point
     * @param hitObject <code>IlvGraphic</code> The graphic the objects where
     * dropped on
     * @return Array of <code>IlvPoint</code> corresponding to the input array
     * {@code graphics}
     */
    private IlvPoint[] calcGraphicPositions(IlvGraphic[] graphics, IlvPoint srcPoint, IlvPoint dropPoint,
                                           IlvGraphic hitObject) {
        // One position per graphic, index-aligned with the graphics array.
        IlvPoint positions[] = new IlvPoint[graphics.length];
        for (int i = 0; i < graphics.length; i++) {
            IlvGraphic g = graphics[i];

            // Computed before any graphic is reparented, since reparenting changes the coordinates
            // the offset depends on.
            IlvPoint position = CoordUtil.calcOffset(g, srcPoint, dropPoint, hitObject);
            positions[i] = position;
        }

        return positions;
    }

    /**
     * Returns a list of graphics that can be dropped onto the Subject.
     * 
     * 
     * @param movingObjects <code>IlvGraphicEnumeration</code> of moving graphics
     * @return <code>IlvGraphic</code>[] containing the original graphics that
     * can be dropped onto a container.
     * Never null but may be empty if non can be dropped
     */
    private IlvGraphic[] getDroppedGraphics(IlvGraphicEnumeration movingObjects) {
        // Initial capacity only; any number of graphics can be collected.
        List<IlvGraphic> droppedGraphics = new ArrayList<IlvGraphic>(15);

        while (movingObjects.hasMoreElements()) {
            IlvGraphic g = movingObjects.nextElement();
            if (canDrop(g)) {
                droppedGraphics.add(g);
            }
        }

        // Empty array, never null, when nothing can be dropped.
        return droppedGraphics.toArray(new IlvGraphic[droppedGraphics.size()]);
    }

    /**
     * Returns true if the graphic can be dropped onto the Subjects boundary.
     * Actors, Use Cases and Subjects can be dropped onto a subject
     * 
     * @param graphic <code>IlvGraphic</code>
     * @return boolean true if can be dropped on the Subject.
     */
    private boolean canDrop(IlvGraphic graphic) {
        // A graphic without a config or config id is never droppable.
        ModelerConfig config = ModelerConfig.getConfig(graphic);
        if (config != null) {
            String id = config.getId();
            if (id != null) {
                if (UseCaseConfig.isUseCase(graphic) || SubjectConfig.isSubject(graphic)
                    || ActorConfig.isActor(graphic)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does the list of graphics contain any that can be dropped
     * on the Subject container.
     * @param objects <code>IlvGraphicEnumeration</code> of graphics to be tested
     * @return boolean True if the any target object can be dropped.
     */
    private boolean containsDroppables(IlvGraphicEnumeration objects) {
        // Stops at the first droppable graphic, leaving the rest of the enumeration unread.
        while (objects.hasMoreElements()) {
            IlvGraphic g = objects.nextElement();
            if (canDrop(g)) {
                return true;
            }
        }

        return false;
    }
}

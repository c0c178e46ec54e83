// Stand-in for the host IDE's Facility: a model repository (one per project) holding objects that
// are read through it and changed through its transactions.
package oracle.mof.model;

import java.net.URI;

import oracle.mof.cmof.MetaModelManager;

public interface Facility {
    /** Opens the transaction that changes this facility; one is open at a time. */
    Transaction startTransaction();

    /** The object with the given UUID, or null. Every caller passes false for the flag. */
    FacilityObject findObject(URI uuid, boolean flag);

    <R> R execute(Query<R> query);

    MetaModelManager getManager();
}

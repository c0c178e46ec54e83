// Stand-in for the host IDE's Transaction: the open change of a facility. It is itself a facility
// whose objects are TransactionObjects; its changes are seen at once, commit keeps them and
// rollback undoes them.
package oracle.mof.model;

import java.util.Map;

import oracle.mof.cmof.ClassConstant;

public interface Transaction extends Facility {
    TransactionObject createInstance(ClassConstant type);

    /** args may give the new object's MOFObject.UUID. */
    TransactionObject createInstance(ClassConstant type, Map<?, ?> args);

    TransactionObject getTransactionObject(FacilityObject object);

    void commit() throws ValidationException;

    void rollback();
}

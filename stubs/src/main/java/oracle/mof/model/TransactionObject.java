// Stand-in for the host IDE's TransactionObject: a model object as changed through a transaction.
package oracle.mof.model;

import oracle.mof.cmof.PropertyConstant;

public interface TransactionObject extends FacilityObject {
    Transaction getFacility();

    <S> void set(PropertyConstant<?, ?, S> property, S value);

    /** Deletes this object, the objects it owns and every reference to them. */
    void delete();
}

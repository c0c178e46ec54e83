// Stand-in for the host IDE's ListSet: the live, ordered, duplicate-free values of a many-valued
// property. Read through a facility it is read-only; read through a transaction, adding to it or
// removing from it changes the owner (and the opposite side).
package oracle.mof.model;

import java.util.AbstractList;

import oracle.mof.cmof.CMOFProperty;

public class ListSet<E> extends AbstractList<E> {
    private final Instance m_owner;
    private final CMOFProperty m_property;
    private final TransactionImpl m_transaction;

    ListSet(Instance owner, CMOFProperty property, TransactionImpl transaction) {
        m_owner = owner;
        m_property = property;
        m_transaction = transaction;
    }

    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) Repository.view(m_owner.list(m_property).get(index), m_transaction);
    }

    public int size() {
        return m_owner.list(m_property).size();
    }

    public boolean add(E element) {
        boolean present = contains(element);
        transaction().link(m_owner, m_property, Repository.unwrap(element));
        return !present;
    }

    public E remove(int index) {
        E element = get(index);
        transaction().unlink(m_owner, m_property, Repository.unwrap(element));
        return element;
    }

    private TransactionImpl transaction() {
        if (m_transaction == null)
            throw new UnsupportedOperationException("Change the model through a transaction");
        m_transaction.checkOpen();
        return m_transaction;
    }
}

// Part of the stand-in model repository: a model object as seen and changed through a transaction.
package oracle.mof.model;

import java.util.ArrayList;
import java.util.Collection;

import oracle.mof.cmof.CMOFProperty;
import oracle.mof.cmof.PropertyConstant;

class TxObject implements TransactionObject {
    final Instance m_instance;
    private final TransactionImpl m_transaction;

    TxObject(Instance instance, TransactionImpl transaction) {
        m_instance = instance;
        m_transaction = transaction;
    }

    @SuppressWarnings("unchecked")
    public <F> F get(PropertyConstant<F, ?, ?> property) {
        return (F) m_instance.m_repository.read(m_instance, property, m_transaction);
    }

    public Object get(CMOFProperty property) {
        return m_instance.m_repository.read(m_instance, property, m_transaction);
    }

    public Transaction getFacility() {
        return m_transaction;
    }

    public <S> void set(PropertyConstant<?, ?, S> property, S value) {
        m_transaction.checkOpen();
        CMOFProperty p = m_instance.m_repository.resolve(m_instance, property);
        if (p.isMany()) {
            for (Instance old : new ArrayList<Instance>(m_instance.list(p)))
                m_transaction.unlink(m_instance, p, old);
            for (Object v : (Collection<?>) value)
                m_transaction.link(m_instance, p, Repository.unwrap(v));
        } else if (value instanceof FacilityObject) {
            m_transaction.link(m_instance, p, Repository.unwrap(value));
        } else if (m_instance.m_values.get(p) instanceof Instance) {
            m_transaction.unlink(m_instance, p, (Instance) m_instance.m_values.get(p));
        } else {
            m_transaction.setValue(m_instance, p, value);
        }
    }

    public void delete() {
        m_transaction.checkOpen();
        m_transaction.delete(m_instance);
    }

    public boolean equals(Object other) {
        return Repository.unwrap(other) == m_instance;
    }

    public int hashCode() {
        return m_instance.hashCode();
    }

    public String toString() {
        return m_instance.toString();
    }
}

// Part of the stand-in model repository: an open transaction. Its changes go straight into the
// objects, so the facility sees them at once; each change is logged so rollback can undo it, and
// commit tells the repository's listeners which objects changed.
// Opposite properties are kept in step, and a value added to a property is also added to the
// unions that property subsets (removed likewise).
package oracle.mof.model;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;

import oracle.mof.cmof.CMOFClass;
import oracle.mof.cmof.CMOFProperty;
import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.MetaModelManager;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.metamodel.MOFObject;

class TransactionImpl implements Transaction, QueryFacility {
    private final Repository m_repository;
    private final List<Runnable> m_undo = new ArrayList<Runnable>();
    /** The objects whose values this transaction changed, and those it deleted. */
    private final Set<FacilityObject> m_changed = new LinkedHashSet<FacilityObject>();
    private final Set<FacilityObject> m_deleted = new LinkedHashSet<FacilityObject>();

    TransactionImpl(Repository repository) {
        m_repository = repository;
    }

    void checkOpen() {
        if (m_repository.m_open != this)
            throw new IllegalStateException("The transaction is not open");
    }

    public Transaction startTransaction() {
        return m_repository.startTransaction();
    }

    public FacilityObject findObject(URI uuid, boolean flag) {
        return Repository.view(m_repository.m_objects.get(uuid), this);
    }

    public <R> R execute(Query<R> query) {
        return query.execute(this);
    }

    public MetaModelManager getManager() {
        return m_repository.getManager();
    }

    public <F> F get(FacilityObject object, PropertyConstant<F, ?, ?> property) {
        return object.get(property);
    }

    public Collection<? extends FacilityObject> getRoots() {
        List<FacilityObject> roots = new ArrayList<FacilityObject>();
        for (Instance root : m_repository.roots())
            roots.add(Repository.view(root, this));
        return roots;
    }

    public TransactionObject createInstance(ClassConstant type) {
        return createInstance(type, null);
    }

    public TransactionObject createInstance(ClassConstant type, Map<?, ?> args) {
        checkOpen();
        CMOFClass cls = getManager().getClass(type);
        if (cls == null)
            throw new IllegalArgumentException("No metaclass " + type);
        URI uuid = args == null ? null : (URI) args.get(MOFObject.UUID);
        if (uuid == null)
            uuid = URI.create("urn:uuid:" + java.util.UUID.randomUUID());
        if (m_repository.m_objects.containsKey(uuid))
            throw new IllegalArgumentException("An object with UUID " + uuid + " exists");
        Instance object = new Instance(m_repository, cls, uuid);
        final URI key = uuid;
        m_repository.m_objects.put(key, object);
        m_undo.add(() -> m_repository.m_objects.remove(key));
        return new TxObject(object, this);
    }

    public TransactionObject getTransactionObject(FacilityObject object) {
        return (TransactionObject) Repository.view(Repository.unwrap(object), this);
    }

    public void commit() throws ValidationException {
        checkOpen();
        m_undo.clear();
        m_repository.m_open = null;
        m_changed.removeAll(m_deleted);
        m_repository.committed(m_changed, m_deleted);
    }

    public void rollback() {
        checkOpen();
        for (int i = m_undo.size() - 1; i >= 0; i--)
            m_undo.get(i).run();
        m_undo.clear();
        m_repository.m_open = null;
    }

    private static boolean holds(Instance object, CMOFProperty p, Instance value) {
        return p.isMany() ? object.list(p).contains(value) : object.m_values.get(p) == value;
    }

    /** Adds value to the property, to the unions it subsets, and the object to the opposite. */
    void link(Instance object, CMOFProperty p, Instance value) {
        if (holds(object, p, value))
            return;
        if (!p.isMany() && object.m_values.get(p) instanceof Instance)
            unlink(object, p, (Instance) object.m_values.get(p));
        if (p.isMany()) {
            final List<Instance> list = object.list(p);
            list.add(value);
            m_changed.add(object);
            m_undo.add(() -> list.remove(list.size() - 1));
        } else {
            setValue(object, p, value);
        }
        for (CMOFProperty union : p.getSubsets())
            link(object, union, value);
        if (p.getOpposite() != null)
            link(value, p.getOpposite(), object);
    }

    /** Removes value from the property, from its subsets and unions, and the object from the opposite. */
    void unlink(Instance object, CMOFProperty p, Instance value) {
        if (!holds(object, p, value))
            return;
        if (p.isMany()) {
            final List<Instance> list = object.list(p);
            final int index = list.indexOf(value);
            list.remove(index);
            m_changed.add(object);
            m_undo.add(() -> list.add(index, value));
        } else {
            setValue(object, p, null);
        }
        for (CMOFProperty subset : p.getSubsettedBy())
            unlink(object, subset, value);
        for (CMOFProperty union : p.getSubsets())
            unlink(object, union, value);
        if (p.getOpposite() != null)
            unlink(value, p.getOpposite(), object);
    }

    void setValue(Instance object, CMOFProperty p, Object value) {
        final Map<CMOFProperty, Object> values = object.m_values;
        final boolean had = values.containsKey(p);
        final Object old = values.put(p, value);
        m_changed.add(object);
        m_undo.add(() -> {
            if (had)
                values.put(p, old);
            else
                values.remove(p);
        });
    }

    /**
     * Deletes the object and what it owns, and removes every reference to them; an object that
     * cannot stand without the deleted one (a required property's value) is deleted too.
     */
    void delete(Instance object) {
        if (!m_repository.m_objects.containsKey(object.m_uuid))
            return;
        for (CMOFProperty p : new ArrayList<CMOFProperty>(object.m_values.keySet())) {
            if (p.isComposite()) {
                for (Instance owned : new ArrayList<Instance>(object.list(p)))
                    delete(owned);
            }
        }
        List<Instance> dependents = new ArrayList<Instance>();
        for (Instance other : new ArrayList<Instance>(m_repository.m_objects.values())) {
            // All the properties holding the object are read first: unlinking one of them also
            // unlinks its subsets and unions (an association's ownedEnd and memberEnd).
            List<CMOFProperty> holding = new ArrayList<CMOFProperty>();
            for (CMOFProperty p : other.m_values.keySet()) {
                Object value = other.m_values.get(p);
                if (value == object || value instanceof List && ((List<?>) value).contains(object)) {
                    holding.add(p);
                    if (p.isRequired())
                        dependents.add(other);
                }
            }
            for (CMOFProperty p : holding)
                unlink(other, p, object);
        }
        for (CMOFProperty p : new ArrayList<CMOFProperty>(object.m_values.keySet())) {
            Object value = object.m_values.get(p);
            if (value instanceof Instance)
                unlink(object, p, (Instance) value);
            else if (value instanceof List)
                for (Instance v : new ArrayList<Instance>(object.list(p)))
                    unlink(object, p, v);
        }
        final URI key = object.m_uuid;
        m_repository.m_objects.remove(key);
        m_deleted.add(object);
        m_undo.add(() -> m_repository.m_objects.put(key, object));
        for (Instance dependent : dependents)
            delete(dependent);
    }
}

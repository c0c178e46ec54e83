// Part of the stand-in model repository: the facility itself, holding a project's model objects in
// memory by UUID.
package oracle.mof.model;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.mof.cmof.CMOFProperty;
import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.MetaModelManager;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.metamodel.MOFObject;

public class Repository implements Facility, QueryFacility {
    private final MetaModelManager m_manager;
    final Map<URI, Instance> m_objects = new LinkedHashMap<URI, Instance>();
    TransactionImpl m_open;

    public Repository(MetaModelManager manager) {
        m_manager = manager;
    }

    public Transaction startTransaction() {
        if (m_open != null)
            throw new IllegalStateException("A transaction is already open");
        m_open = new TransactionImpl(this);
        return m_open;
    }

    public FacilityObject findObject(URI uuid, boolean flag) {
        return m_objects.get(uuid);
    }

    public <R> R execute(Query<R> query) {
        return query.execute(this);
    }

    public MetaModelManager getManager() {
        return m_manager;
    }

    public <F> F get(FacilityObject object, PropertyConstant<F, ?, ?> property) {
        return object.get(property);
    }

    public Collection<? extends FacilityObject> getRoots() {
        return roots();
    }

    /** The objects that no composite property of another object holds. */
    List<Instance> roots() {
        Set<Object> owned = new HashSet<Object>();
        for (Instance object : m_objects.values()) {
            for (Map.Entry<CMOFProperty, Object> e : object.m_values.entrySet()) {
                if (e.getKey().isComposite())
                    owned.addAll((List<?>) e.getValue());
            }
        }
        List<Instance> roots = new ArrayList<Instance>();
        for (Instance object : m_objects.values()) {
            if (!owned.contains(object))
                roots.add(object);
        }
        return roots;
    }

    /** The property the constant names, which the object's metaclass must have. */
    CMOFProperty resolve(Instance object, PropertyConstant<?, ?, ?> property) {
        CMOFProperty p = (CMOFProperty) m_manager.getElement(property);
        if (p == null || !object.m_class.isTypeOf(new ClassConstant(property.getClassName())))
            throw new IllegalArgumentException(object.m_class.getName() + " has no property " + property);
        return p;
    }

    Object read(Instance object, PropertyConstant<?, ?, ?> property, TransactionImpl transaction) {
        if (property == MOFObject.META_CLASS)
            return object.m_class;
        if (property == MOFObject.UUID)
            return object.m_uuid;
        return read(object, resolve(object, property), transaction);
    }

    Object read(Instance object, CMOFProperty property, TransactionImpl transaction) {
        if (property.getDerivation() != null)
            return property.getDerivation().getName(view(object, transaction));
        if (property.isMany())
            return new ListSet<FacilityObject>(object, property, transaction);
        Object value = object.m_values.get(property);
        return value instanceof Instance ? view((Instance) value, transaction) : value;
    }

    /** The object as seen through the facility, or through the given transaction. */
    static FacilityObject view(Instance object, TransactionImpl transaction) {
        if (object == null || transaction == null)
            return object;
        return new TxObject(object, transaction);
    }

    static Instance unwrap(Object object) {
        if (object instanceof TxObject)
            return ((TxObject) object).m_instance;
        return object instanceof Instance ? (Instance) object : null;
    }
}

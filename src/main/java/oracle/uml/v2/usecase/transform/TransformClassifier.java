/*
 * Wraps a TClassifier for the transform, exposing its id, its full name and its references as
 * TransformReference objects.
 */
package oracle.uml.v2.usecase.transform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TReference;

public class TransformClassifier {
    private TClassifier m_classifier;
    private String m_fullName;

    public TransformClassifier(TClassifier classifier) {
        super();
        m_classifier = classifier;
        // The full name is read once here, so later changes to the classifier's name do not change
        // what getFullName returns.
        m_fullName = classifier.getFullName();
    }

    public String getFullName() {
        return m_fullName;
    }

    public String getUniqueId() {
        return m_classifier.getId();
    }

    public TClassifier getClassifier() {
        return m_classifier;
    }

    /**
     * Builds a new list on each call, with one TransformReference per reference bean, each paired
     * with this classifier.
     */
    public Collection<TransformReference> getReferences() {
        Collection<TransformReference> transformReferences =
            new ArrayList<TransformReference>();
        List<TReference> referenceBeans = m_classifier.getReferences();
        for (TReference ref : referenceBeans) {
            transformReferences.add(new TransformReference(m_classifier, ref));
        }
        return transformReferences;
    }

}

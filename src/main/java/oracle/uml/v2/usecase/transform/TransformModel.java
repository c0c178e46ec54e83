/*
 * Contract for a model that exposes its classifiers keyed by string and applies action-grouped
 * transform tasks, returning a result.
 */
package oracle.uml.v2.usecase.transform;

import java.util.Collection;
import java.util.Map;

import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.update.ActionEnumeration;

public interface TransformModel {
  public Map<String, TClassifier> getClassifiers() throws Exception;

  public TransformResult apply(Map<ActionEnumeration, Collection<TransformTask>> transformTasks);
}

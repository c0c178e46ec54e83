/*
 * Records whether a transform succeeded or failed, holds a read-only copy of the failed tasks, and
 * keeps a localized message chosen by that status.
 */
package oracle.uml.v2.usecase.transform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import oracle.javatools.util.BundleLoader;

public class TransformResult {

  enum Status {
    ERROR, SUCCESS
  };

  private Status m_status;

  private String m_message;

  private List<TransformTask> m_errorTasks;

  /**
   * The success result always has an empty, read-only error list.
   */
  public TransformResult() {
    m_status = Status.SUCCESS;
    // The status must be set before this call, because getMessageString picks the key from it.
    m_message = getMessageString();

    m_errorTasks = Collections.unmodifiableList(new ArrayList<TransformTask>());
  }

  public TransformResult(TransformTask... errorTasks) {
    m_status = Status.ERROR;
    // Copying the varargs array means later changes to the caller's array have no effect; calling
    // with zero arguments still gives ERROR.
    m_errorTasks = Collections.unmodifiableList(new ArrayList<TransformTask>(Arrays.asList(errorTasks)));
    m_message = getMessageString();
  }

  public TransformResult(List<TransformTask> errorTasks) {
    m_status = Status.ERROR;
    // The list is copied, so the caller can reuse it; a null list throws NullPointerException from
    // the ArrayList constructor.
    m_errorTasks = Collections.unmodifiableList(new ArrayList<TransformTask>(errorTasks));
    m_message = getMessageString();
  }

  public Status getStatus() {
    return m_status;
  }

  public String getMessage() {
    return m_message;
  }

  public List<TransformTask> getErrorTasks() {
    return m_errorTasks;
  }

  /**
   * The bundle is loaded on each call and the key is chosen by m_status; ResourceBundle.getString
   * throws MissingResourceException for an absent key.
   */
  private String getMessageString() {
    ResourceBundle rb = BundleLoader.getBundle("oracle.uml.v2.usecase.res.ModelerResource");

    if (m_status == Status.SUCCESS) {
      return rb.getString("transform.transformResult.success.text");
    } else {
      return rb.getString("transform.transformResult.error.text");
    }
  }
}

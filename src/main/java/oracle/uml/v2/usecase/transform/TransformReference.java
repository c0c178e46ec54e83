/*
 * Pairs a classifier with one of its references and that reference's target type, and builds a
 * combined name from the three.
 */
package oracle.uml.v2.usecase.transform;

import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TReference;

public class TransformReference {

  private TReference m_reference;

  private TClassifier m_source;

  private TClassifier m_destination;

  private String m_fullName;

  public TransformReference(TClassifier source, TReference reference) {
    m_reference = reference;
    m_source = source;
    // The target is read once here, so later changes to the reference's type are not seen.
    m_destination = reference.getType();
  }

  public TReference getReference() {
    return m_reference;
  }

  public TClassifier getSource() {
    return m_source;
  }

  public TClassifier getDestination() {
    return m_destination;
  }

  /**
   * Built on first call and then cached. For example, source A, XML type include and destination B
   * give A_include_B.
   */
  public String getFullName() {
    if (m_fullName == null) {
      StringBuilder sb = new StringBuilder();
      sb.append(m_source.getFullName()).append('_').append(m_reference.getXmlType());
      sb.append('_').append(m_destination.getFullName());
      m_fullName = sb.toString();
    }

    return m_fullName;
  }

}

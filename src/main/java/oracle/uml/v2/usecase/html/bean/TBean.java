package oracle.uml.v2.usecase.html.bean;

import java.lang.reflect.Modifier;
import java.util.Comparator;
import java.util.Objects;

/**
* Internal representation of a classifier
*/
public class TBean
implements Comparator
{
  private final Object m_mappedElement;
  private final String m_identifier;
  private final Integer m_modifier;

  public TBean(Object mappedElement, String identifier, Integer modifier)
  {
    m_mappedElement = mappedElement;
    m_identifier = identifier;
    m_modifier = modifier;
  }

  public Object getMappedElement()
  {
    return m_mappedElement;
  }
  
  public String getIdentifier()
  {
    return m_identifier;
  }

  public int getModifier()
  {
    if (m_modifier != null)
    {
      return m_modifier.intValue();
    }
    throw new IllegalStateException("This modifier property not valid for this bean");
  }

  public String getJavadoc()
  {
    return null;
  }
  
  /**
  * What follows are methods useful for comparison of two different
  * derived classes
  */
  public int hashCode()
  {
    // equals compares the identifier alone, so the hash is the identifier's.
    return m_identifier.hashCode();
  }
  
  
  /**
  * Returns true if passed in object represents the same 
  * object as detected from the databases. Here to exact mean much the
  * exact same, as oppose to considered the same.
  */
  public boolean exactEqual(TBean input)
  {  
    if (input == null)
    {
      return false;
    }

    if (this == input)
    {
      return true;
    }
    
    if (!this.getClass().equals(input.getClass()))
    {
      return false;
    }
    
    // The modifier is compared before the identifier; a null modifier equals only a null one.
    if (!Objects.equals(m_modifier, input.m_modifier))
    {
      return false;
    }

    if (!m_identifier.equals(input.m_identifier))
    {
      return false;
    }

    // For base classes, this is enough
    return true;

  }

  /**
  * Returns true if passed in object represents the same 
  * object as detected from the databases 
  */
  public boolean equals(Object input)
  {
    if (input == null)
    {
      return false;
    }

    if (this == input)
    {
      return true;
    }
    
    // Accepts the same class or a direct parent or child class only; two sibling subclasses, or
    // classes two levels apart, are never equal.
    if (this.getClass().equals(input.getClass()) ||
        this.getClass().equals(input.getClass().getSuperclass()) ||
        this.getClass().getSuperclass().equals(input.getClass()))
    {
    }
    else
    {
      return false;
    }

    
    TBean in = (TBean)input;
    
    // Only the identifier is compared, so beans that differ just in modifier are equal here and
    // only isThereMinorDifferences reports that change.
    if (!m_identifier.equals(in.m_identifier))
    {
      return false;
    }

    // For base classes, this is enough
    return true;
  }

  /**
  * Returns true if passed in object differs from this one but really 
  * in simple unimportant ways. Both objects must be equal first.
  * Subclasses override this and should call super.
  */
  public boolean isThereMinorDifferences(Object input)
  {
    // Precondition: callers must establish equals first, otherwise this throws instead of
    // returning a result.
    if (!equals(input))
    {
      throw new IllegalStateException("Should check they are the same first");
    }
    TBean in = (TBean)input;

    /**
    * The identifier is already checked by equals above
    */

    /**
    * Modifier (private/public etc.) only changed
    */ 
    if (!Objects.equals(m_modifier, in.m_modifier))
    {
      return true;
    }

    return false;
  }

  public int compare(Object obj1, Object obj2) {
    throw new IllegalStateException("How did we get here");
  }

  public String toString() {
    return getIdentifier();
  }

  protected String modifierToString(int modifier) {
    return Modifier.toString(modifier);
  }
  
  protected String modifierToString() {
    return modifierToString(getModifier());
  }
}

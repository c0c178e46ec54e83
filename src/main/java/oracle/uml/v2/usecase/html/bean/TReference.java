package oracle.uml.v2.usecase.html.bean;

import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.uml.v2.metamodel.Association;
import oracle.uml.v2.metamodel.Classifier;
import oracle.uml.v2.metamodel.Extend;
import oracle.uml.v2.metamodel.Generalization;
import oracle.uml.v2.metamodel.Include;
import oracle.uml.v2.metamodel.UMLClass;
import oracle.uml.v2.metamodel.UseCase;

/**
* Internal representation of class reference, either on super type or at a
* field
*/
public abstract class TReference 
extends TBean
{
  /**
  * The reference type
  */
  private final TClassifier m_type;

  public TReference(Object mappedElement, TClassifier type)
  {
    // Every reference has the identifier "Blank" and modifier 0, so the TBean checks never tell
    // two references apart; the referenced type's full name does.
    super(mappedElement, "Blank", new Integer(0));
    m_type = type;
  }
  
  public TClassifier getType()
  {
    return m_type;
  }
  
  abstract public String getXmlType();
  
  abstract public ClassConstant getModelType();
  
  abstract public PropertyConstant getModelSourceRef();
  
  abstract public PropertyConstant getModelDestinationRef();

  /**
   * Returns true if passed in object represents the same 
   * object as detected from the databases. Here to exact mean much the
   * exact same, as oppose to considered the same.
   */
  public boolean exactEqual(TBean object)
  {  
    if (!super.exactEqual(object))
    {
      return false;
    }
    
    TReference in = (TReference)object;
  
    /**
    * The referenced beans have to names must be the same
    */
    if (!m_type.getFullName().equals(in.m_type.getFullName()))
    {
      return false;
    }

    return true;
  }

  /**
   * Used to compare to classes of the data bases, what an instance of the 
   * class field type is really the same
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
    
    // Same class-level rule as in TBean, but among references the concrete reference kind counts:
    // a TExtend never equals a TInclude.
    if (this.getClass().equals(input.getClass()) ||
        this.getClass().equals(input.getClass().getSuperclass()) ||
        this.getClass().getSuperclass().equals(input.getClass()))
    {
    }
    else
    {
      return false;
    }

    TReference in = (TReference)input;

    /**
    * Only the fully reference name has to match 
    */
    if (!m_type.getFullName().equals(in.getType().getFullName()))
    {
      return false;
    }

    return true;
  }


  /**
  * Here the name of the reference class has to be the same
  */
  public boolean isThereMinorDifferences(Object input)
  {
    if (super.isThereMinorDifferences(input))
    {
      return true;
    }
    TReference field = (TReference)input;

    // Always false once equals holds, since equals has already matched these full names.
    if (!m_type.getFullName().equals(field.getType().getFullName()))
    {
      return true;  
    }

    return false;
  }
 
  /**
   * Make a string for debugging
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer("   ");
    buf.append(modifierToString());
    buf.append(' ');
    buf.append(getType().getFullName());
    return buf.toString();
  }
  
  /**
  * Main test proc
  */
  public static void main(String[] sArgs) 
  {
  } 

  /**
   * A super type reference, also considered as a super type or an interface
   * implemented, either directly or indirectly.
   */
  public static class TSuperType
  extends TReference
  {
    /**
     * Shared empty array; it is public and not final, so reassigning it would change the default
     * for every classifier.
     */
    public static TSuperType[] s_NO = new TSuperType[0]; 
    
    /**
    * Constructor 
    */
    public TSuperType(Object mappedElement, TClassifier type)
    {
      super(mappedElement, type);
    }
    
    public String getXmlType()
    {
      return "class_specializes";
    }

    public ClassConstant getModelType()
    {
      return Generalization.ELEMENT$;
    }

    public PropertyConstant getModelSourceRef()
    {
      return Generalization.SPECIFIC;
    }
    
    public PropertyConstant getModelDestinationRef()
    {
      return Generalization.GENERAL;
    }

  }
  
  /**
   * A use case this use case extends.
   */
  public static class TExtend
  extends TReference
  {
    public static TExtend[] s_NO = new TExtend[0]; 
    
    /**
    * Constructor 
    */
    public TExtend(Object mappedElement, TClassifier type)
    {
      super(mappedElement, type);
    }
    
    public String getXmlType()
    {
      return "usecase_extends";
    }

    public ClassConstant getModelType()
    {
      return Extend.ELEMENT$;
    }

    public PropertyConstant getModelSourceRef()
    {
      return Extend.EXTENSION;
    }
    
    public PropertyConstant getModelDestinationRef()
    {
      return Extend.EXTENDED_CASE;
    }
  }

  /**
   * A use case this use case includes.
   */
  public static class TInclude
  extends TReference
  {
    public static TInclude[] s_NO = new TInclude[0]; 
    
    /**
    * Constructor 
    */
    public TInclude(Object mappedElement, TClassifier type)
    {
      super(mappedElement, type);
    }
    
    public String getXmlType()
    {
      return "usecase_includes";
    }

    public ClassConstant getModelType()
    {
      return Include.ELEMENT$;
    }

    public PropertyConstant getModelSourceRef()
    {
      return Include.INCLUDING_CASE;
    }
    
    public PropertyConstant getModelDestinationRef()
    {
      return Include.ADDITION;
    }

  }

  /**
   * A type this class communicates.
   */
  public static class TCommunicate
  extends TReference
  {
    public static TCommunicate[] s_NO = new TCommunicate[0]; 
    
    /**
    * Constructor 
    */
    public TCommunicate(Object mappedElement, TClassifier type)
    {
      super(mappedElement, type);
    }
    
    public String getXmlType()
    {
      return "usecase_communicates";
    }

    public ClassConstant getModelType()
    {
      return Association.ELEMENT$;
    }

    public PropertyConstant getModelSourceRef()
    {
      // An association has no source or destination property here, so callers must handle null.
      return null;
    }
    
    public PropertyConstant getModelDestinationRef()
    {
      return null;
    }
  }

  /**
   * A type this clas scopes.
   */
  public static class TScopeOf
  extends TReference
  {
    public static TScopeOf[] s_NO = new TScopeOf[0]; 
    
    /**
    * Constructor 
    */
    public TScopeOf(Object mappedElement, TClassifier type)
    {
      super(mappedElement, type);
    }
    
    public String getXmlType()
    {
      return "usecase_scope_of";
    }

    public ClassConstant getModelType()
    {
      return UMLClass.ELEMENT$;
    }

    public PropertyConstant getModelSourceRef()
    {
      // The mirror of TScope: source and destination are swapped between the two kinds.
      return UseCase.SUBJECT;
    }
    
    public PropertyConstant getModelDestinationRef()
    {
      return Classifier.USE_CASE;
    }
  }

  /**
   * A type scoping this use case.
   */
  public static class TScope
  extends TReference
  {
    public static TScope[] s_NO = new TScope[0]; 
    
    /**
    * Constructor 
    */
    public TScope(Object mappedElement, TClassifier type)
    {
      super(mappedElement, type);
    }
    
    public String getXmlType()
    {
      return "usecase_scope";
    }

    public ClassConstant getModelType()
    {
      return UseCase.ELEMENT$;
    }

    public PropertyConstant getModelSourceRef()
    {
      return Classifier.USE_CASE;
    }
    
    public PropertyConstant getModelDestinationRef()
    {
      return UseCase.SUBJECT;
    }
  }


  /**
   * A class field in the sense this class is referenced, there no difference
   * here between a field in general, a variable in general or a parameter
   * in general
   */
  public static class TBy
  extends TReference
  {
    public static TBy[] s_NO = new TBy[0]; 

    /**
    * Constructor 
    */
    public TBy(Object mappedElement, TClassifier classRef)
    {
      super(mappedElement, classRef);
    }

    public String getXmlType()
    {
      return "backreferences";
    }

    public ClassConstant getModelType()
    {
      // Back references have no model element or properties; all three getters return null.
      return null;
    }

    public PropertyConstant getModelSourceRef()
    {
      return null;
    }
    
    public PropertyConstant getModelDestinationRef()
    {
      return null;
    }
  }
}

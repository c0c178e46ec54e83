package oracle.uml.v2.usecase.html.bean;

import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.mof.cmof.ClassConstant;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.TransactionObject;
import oracle.uml.v2.metamodel.NamedElement;

/**
* Internal representation of a classifier
*/
public class TClassifier
extends TBean
{
  /**
  * Indicators whether this classifier or fully internally represented 
  * in the database. 
  *
  * A classifier that is a partial one has only properties that map
  * to properties in the external database represented such that if the
  * internal state of this classifier is store in the repository 
  * nothing is lost, except comments.
  *
  * A full represented classifier has also a mapping to all other objects that 
  * are given a name.
  */
  public static final int s_PARTIAL_MODEL = 1; 
  public static final int s_FULL_MODEL = 2; 
  /**
   * Defaults to full; the constructor taking no partial argument keeps this value.
   */
  private int m_partial = s_FULL_MODEL;

  /**
  * Factory method: creates the classifier matching the facility object,
  * or null if none matches.
  */
  public static TClassifier createClassifier(FacilityObject fo, int partial)
  {
    // The checks run in order use case, scope, actor, so an object matching more than one type
    // becomes the first match.
    TClassifier classifier = null;
    if (TUseCase.isUseCase(fo))
    {
      classifier = new TUseCase(fo, partial);
    }
    else if (TScope.isScope(fo))
    {
      classifier = new TScope(fo, partial);
    }
    else if (TActor.isActor(fo))
    {
      classifier = new TActor(fo, partial);
    }

    return classifier;
  }

   static TReference.TSuperType[] createSuperTypes(TClassifier classifier)
   {
    return null;
   }

  static String getId(FacilityObject fo)
  {
    // Assumes the UUID property is a URI; a null UUID throws NullPointerException here.
    return fo.get(MOFObject.UUID).toString();
  }

  static String getClassName(FacilityObject fo)
  {
    return fo.get(NamedElement.NAME);
  }

  static TBean getContainer(FacilityObject fo)
  {
    // Containers are built as partial models so that building one does not also load its own named
    // contents.
    TBean container = createClassifier(fo, TClassifier.s_PARTIAL_MODEL);

    if (container == null)
    {
      // Last try ...
      if (TPackage.isPackage(fo))
      {
        return new TPackage(fo);
      }
    }

    return container;
  }


  /**
  * The container of this classifier: contained by exactly one element 
  */
  private final TBean m_container;

  /**
  * The other fields directly cached for performance
  */
  private String m_id;
  private TReference.TSuperType[] m_supertypes;
  private TReference.TScope[] m_scopes;
  private TReference.TBy[] m_backreferences;
  private String m_template;
  private ClassConstant m_metaType;
  protected String m_imageRep;
    
  public TClassifier(FacilityObject fo, ClassConstant metaType, int partial)
  {
    this(fo, metaType,
         getId(fo), getClassName(fo),
         partial);
  }
     
  public TClassifier(Object mappedElement, 
                 ClassConstant metaType, 
                     String id,
            String className,
             int partial)
  {
    // Uses the shared empty arrays rather than null, so the array comparisons in exactEqual and
    // getReferences do not hit null here.
    this(mappedElement, metaType, id, className, null, TReference.TScope.s_NO, 
        TReference.TSuperType.s_NO, TReference.TBy.s_NO, partial);
  }
  
  public TClassifier(Object mappedElement, 
                 ClassConstant metaType,
                     String id,
            String className, TBean container,
            TReference.TScope[] scopes, 
             TReference.TSuperType[] superTypes, 
             TReference.TBy[] backreferences, 
             int partial)
  {
    this(mappedElement, metaType, id, className, container, scopes, superTypes,
        backreferences);
    m_partial = partial;
  }
  
  public TClassifier(Object mappedElement, 
                 ClassConstant metaType,
                     String id,
            String className, TBean container,
            TReference.TScope[] scopes, 
             TReference.TSuperType[] superTypes, 
             TReference.TBy[] backreferences)
  {
    // The class name is stored as the bean identifier and the modifier is always 0, so every
    // classifier prints with no modifier and as a class.
    super(mappedElement, className, new Integer(0));
    m_metaType = metaType;
    m_id = id;
    
    // Rejects any container other than a package or classifier; null is allowed for an element
    // with no container.
    if (!(container instanceof TPackage) && !(container instanceof TClassifier) && 
         container != null)
    {
      throw new IllegalStateException("Container has to be of type package or classifier");
    }
    m_container = container;
    if (scopes != null)
    {
      // The arrays are cloned so later changes to the caller's arrays do not alter this
      // classifier.
      m_scopes = scopes.clone();
    }
    else
    {
      m_scopes = TReference.TScope.s_NO;
    }
    if (superTypes != null)
    {
      m_supertypes = superTypes.clone();
    }
    else
    {
      m_supertypes = TReference.TSuperType.s_NO;
    }
    if (backreferences != null)
    {
      m_backreferences = backreferences.clone();
    }
    else
    {
      m_backreferences = TReference.TBy.s_NO;
    }
  }

  protected PropertyConstant<FacilityObject, TransactionObject, ?> getParentProperty() 
  {
    return NamedElement.NAMESPACE;
  }

  /** 
  * Returns the full name of this class. This includes the fully 
  * qualified name, meaning the name with package information 
  */
  public String getFullName()
  {
    // A container with an empty identifier is treated like no container, so only the plain
    // identifier is returned.
    if (m_container != null && 
        m_container.getIdentifier().length() > 0) 
    {
      StringBuilder name = new StringBuilder();
      if (m_container instanceof TClassifier)
      {
        // Nested classifiers join with '$' after the container's full name, and a package joins
        // with '.', for example "pkg.Outer$Inner".
        name.append(((TClassifier)m_container).getFullName());
        name.append('$');
      }
      else
      { 
        name.append(m_container.getIdentifier());
        name.append('.');
      }

      name.append(getIdentifier());

      return name.toString();
    } 

    return super.getIdentifier();
  }

  public int getPartial()
  {
    return m_partial;
  }

  /**
  * The container of this classifier: contained by exactly one element 
  */
  public TBean getContainer()
  {
    return m_container;
  }

  public TReference.TSuperType[] getSuperTypes()
  {
    return m_supertypes;
  }

  public TReference.TScope[] getScopes()
  {
    return m_scopes;
  }

  public TReference.TBy[] getBackReferences()
  {
    return m_backreferences;
  }

  public String getId()
  {
    return m_id;
  }
  
  public void setId(String id)
  {
    m_id = id;
  }
  
  public URI getUUID()
  {
    try
    {
      // Returns null when the id is not a valid URI, including a null id.
      return new URI(m_id);
    }
    catch(Exception e)
    {
      return null;
    }
  }
  
  public void setTemplate(String template)
  {
    m_template = template;
  }
  
  public String getTemplate()
  {
    return m_template;
  }
    
  public String getImageRepresentation()
  {
    return m_imageRep;
  }
  
  public void setImageRepresentation(String imageRep)
  {
    m_imageRep = imageRep;
  }

  public ClassConstant getMetaType()
  {
    return m_metaType;
  }
  
   public List<TReference> getReferences()
   {
    List<TReference> references = new ArrayList<TReference>();
    // The constructors store an empty array for a null one, so none of these is null.
    references.addAll(Arrays.asList(getBackReferences()));
    references.addAll(Arrays.asList(getScopes()));
    references.addAll(Arrays.asList(getSuperTypes()));
    return references;
   }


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
    
    TClassifier in = (TClassifier)object;
   
    /**
     * If the full names don't macth, both classifiers are always different. This is always
     * about the most outer name
     */
    if (!getFullName().equals(in.getFullName()))
    {
      return false;
    }

    /**
     * Now check all the array elements, if the length don't match we can 
     * the lenght, otherwise we exit when mismatch is found
     */
    if (m_scopes.length != in.m_scopes.length)
    {
      return false;
    }
    for (int i = 0, size = m_scopes.length; i < size; i++)
    {
      if (!m_scopes[i].equals(in.m_scopes[i]))
      {
        return false;
      }
    }

    /**
     * Super types
     */
    if (m_supertypes.length != in.m_supertypes.length)
    {
      return false;
    }
    for (int i = 0, size = m_supertypes.length; i < size; i++)
    {
      if (!m_supertypes[i].equals(in.m_supertypes[i]))
      {
        return false;
      }
    }

    /**
     * Backreferenes, references to other classifiers by fields
     */
    if (m_backreferences.length != in.m_backreferences.length)
    {
      return false;
    }
    for (int i = 0, size = m_backreferences.length; i < size; i++)
    {
      if (!m_backreferences[i].equals(in.m_backreferences[i]))
      {
        return false;
      }
    }
    
    String inputImageRep = in.getImageRepresentation();
    // Two null image representations count as the same; otherwise the strings must be equal.
    if ((inputImageRep != null && !inputImageRep.equals(getImageRepresentation())) || (inputImageRep == null && getImageRepresentation() != null))
    {
      return false;
    }

    // Otherwise it is really equal
    return true;
  }
  

  
  /**
  * Returns true if passed in object represents the same 
  * object as detected from the databases. Since classifiers 
  * have the same package name and the same name are the predict
  * the same object.
  */
  public boolean equals(Object other)
  {
    if (!super.equals(other))
      return false;

    // The cast holds only while super.equals admits types close to TClassifier; a TPackage parent
    // would fail here.
    TClassifier otherClass = (TClassifier)other;

    /**
    * Only one selement has a container. This doesn't compare the container 
    * if both are actual there
    */
    if ((m_container != null) ^ (otherClass.m_container != null))
    {
      return false;
    }
    if (m_container != null && otherClass.m_container != null && 
        !m_container.equals(otherClass.m_container))
    {
      return false;
    }

    return true;
  }
  
  /**
  * Returns true if passed in object differs from this one but really 
  * in simple unimportant ways. Each item in the passed in object is check
  * to be the same, regardless of the order of the elements.
  * A classifier charged in such a way is consider a change, but never 
  * an important one 
  */
  public boolean isThereMinorDifferences(Object other)
  {
    if (super.isThereMinorDifferences(other))
    {
      return true;
    }
    TClassifier clazz = (TClassifier)other;
    TReference.TScope[] scopes = clazz.m_scopes;
    if ((m_scopes != null) ^ (scopes != null))
    {
      return true;
    }
    if (m_scopes.length != scopes.length)
    {
      return true;
    }
    /**
    * Scopes, implemented attribute/elements
    */
    Set scopesSet = new HashSet(Arrays.asList(scopes));
    int counter = 0;
    for (counter = 0; counter < scopes.length; counter++)
    {
      if (scopesSet.contains(m_scopes[counter]))
      {
        scopesSet.remove(m_scopes[counter]);
      }
    }
    if (scopesSet.size() > 0)
    {
      return true;
    }

    /**
    * Super types 
    */
    TReference.TSuperType[] supertypes = clazz.m_supertypes;
    if ((m_supertypes != null) ^ (supertypes != null))
    {
      return true;
    }
    if (m_supertypes.length != supertypes.length)
    {
      return true;
    }

    Set superTypeSet = new HashSet(Arrays.asList(supertypes));
    for (counter = 0; counter < supertypes.length; counter++)
    {
      if (superTypeSet.contains(m_supertypes[counter]))
      {
        superTypeSet.remove(m_supertypes[counter]);
      }
    }
    if (superTypeSet.size() > 0)
    {
      return true;
    }

    /**
    * Classifiers referenced to before 'by' a field
    */
    TReference.TBy[] backreference = clazz.m_backreferences;
    if ((m_backreferences != null) ^ (backreference != null))
    {
      return true;
    }
    if (m_backreferences.length != backreference.length)
    {
      return true;
    }

    Set backReferenceSet = new HashSet(Arrays.asList(backreference));
    for (counter = 0; counter < backreference.length; counter++)
    {
      if (backReferenceSet.contains(m_backreferences[counter]))
      {
        backReferenceSet.remove(m_backreferences[counter]);
      }
    }
    if (backReferenceSet.size() > 0)
    {
      return true;
    }

    String inputImageRep = clazz.getImageRepresentation();
    if ((inputImageRep != null && !inputImageRep.equals(getImageRepresentation())) || (inputImageRep == null && getImageRepresentation() != null))
    {
      return true;
    }
    
    return false;
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    if (m_container != null)
    {
      buf.append(m_container.getIdentifier());
      buf.append("\n\n");
    }
    buf.append(modifierToString());
    buf.append(' ');
    if ((getModifier() & Modifier.INTERFACE) == 0)
    {
      buf.append("class");
    }
    buf.append(' ');

    buf.append(getIdentifier());
    if (m_supertypes != null && m_supertypes.length > 0)
    {
      buf.append("\n      extends ");
      for (int counter = 0, size = m_supertypes.length; counter < size; counter++)
      {
        // Super types are listed with full names and separated by commas, for example "extends
        // a.B, a.C".
        buf.append(m_supertypes[counter].getType().getFullName());
        if (counter < size - 1)
        {
          buf.append(", ");
        }
      }
    }
    buf.append("\n{\n");
    buf.append("} \\\\ End of class\n");
    return buf.toString();
  }

  /**
  * Main test proc
  */
  public static void main(String[] sArgs) 
  {

  } 

}

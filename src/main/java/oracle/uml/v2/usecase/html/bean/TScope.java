package oracle.uml.v2.usecase.html.bean;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.mof.cmof.DynamicClass;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.metamodel.UMLClass;

public class TScope
extends TClassifier
{
  /**
  * The other fields directly cached for performance
  */
  private TReference.TScopeOf[] m_scopesOf = TReference.TScopeOf.s_NO;

  /**
  * Returns true if this facility object can be represented by this class
  */
  public static boolean isScope(FacilityObject fo)
  {
    DynamicClass type = fo.get(MOFObject.META_CLASS);
    // Any UMLClass, and every subtype of it, counts as a scope.
    return type.isTypeOf(UMLClass.ELEMENT$);
  }

  TScope(FacilityObject fo, int partial)
  { 
    super(fo, UMLClass.ELEMENT$, partial);
  }
 
  public TScope(Object mappedElement, 
                String id,
                String className, 
                TBean container,
                TReference.TScope[] scopes, 
                TReference.TSuperType[] superTypes, 
                TReference.TScopeOf[] scopesOf,
                TReference.TBy[] backreferences, 
                int partial)
  {
    super(mappedElement, 
          UMLClass.ELEMENT$, 
          id, 
          className, 
          container, 
          scopes, 
          superTypes,
          backreferences, 
          partial);

    if (scopesOf != null)
    {
      m_scopesOf = scopesOf.clone();
    }
    else
    {
      m_scopesOf = TReference.TScopeOf.s_NO;
    }
  }
  
  public TReference.TScopeOf[] getScopesOf()
  {
    return m_scopesOf;
  }

  public List<TReference> getReferences()
  {
    List<TReference> references = super.getReferences();
    references.addAll(Arrays.asList(getScopesOf()));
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
    
    TScope in = (TScope)object;
   
    /**
     * Now check all the array elements, if the length don't match we can 
     * the length, otherwise we exit when mismatch is found
     */
    if (m_scopesOf.length != in.m_scopesOf.length)
    {
      return false;
    }
    for (int i = 0, size = m_scopesOf.length; i < size; i++)
    {
      if (!m_scopesOf[i].equals(in.m_scopesOf[i]))
      {
        return false;
      }
    }

    // Otherwise it is really equal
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
    TScope clazz = (TScope)other;
    TReference.TScopeOf[] scopesOf = clazz.m_scopesOf;
    if ((m_scopesOf != null) ^ (scopesOf != null))
    {
      return true;
    }
    if (m_scopesOf.length != scopesOf.length)
    {
      return true;
    }

    // Compared as sets, so order and duplicate entries are ignored.
    Set scopesOfSet = new HashSet(Arrays.asList(scopesOf));
    int counter = 0;
    for (counter = 0; counter < scopesOf.length; counter++)
    {
      if (scopesOfSet.contains(m_scopesOf[counter]))
      {
        scopesOfSet.remove(m_scopesOf[counter]);
      }
    }
    if (scopesOfSet.size() > 0)
    {
      return true;
    }
    
    return false;
  }
  

}

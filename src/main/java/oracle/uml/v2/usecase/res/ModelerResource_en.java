package oracle.uml.v2.usecase.res;

/*
 * ModelerResource_en
 * (This class implements a subclass of <code>ListResourceBundle</code>)
 */
public class ModelerResource_en extends 
                                oracle.uml.v2.usecase.res.ModelerResource
{
  /**
   * Adds no entries of its own, so every English lookup resolves to the base class contents.
   */
  public ModelerResource_en()
  {
  }
}

/*
 * Models a UML use case for the HTML view of the model, adding include, extend and communicate
 * reference arrays to the classifier data. The static helpers work on raw FacilityObjects: one
 * tests the meta-class, and the others follow the opposite end of a metamodel property to reach
 * the Extend or Include elements aimed at a use case. getReferences exposes the three arrays after
 * the superclass references, while exactEqual compares them in order and isThereMinorDifferences
 * compares them ignoring order.
 */
package oracle.uml.v2.usecase.html.bean;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.mof.cmof.CMOFProperty;
import oracle.mof.cmof.DynamicClass;
import oracle.mof.cmof.MetaModelManager;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.metamodel.Extend;
import oracle.uml.v2.metamodel.Include;
import oracle.uml.v2.metamodel.UseCase;

/**
 * The TUseCase class holds the information that is specific to the
 * "Classifier:UseCase" in the HTML view of the
 * Model. 
 */

public class TUseCase extends TClassifier {

    public static boolean isUseCase(FacilityObject fo) {
        
        // Assumes the meta-class is a DynamicClass; a FacilityObject whose meta-class is not one
        // throws ClassCastException.
        DynamicClass type = fo.get(MOFObject.META_CLASS);
        return type.isTypeOf(UseCase.ELEMENT$);
    }

    public static Collection<? extends FacilityObject> getEnteringExtends(FacilityObject fo) {
        Facility facility = fo.getFacility();
        // The metamodel manager resolves the Extend.extendedCase property so that its other end
        // can be read from the use case side.
        MetaModelManager mmmgr = facility.getManager();
        // look at extended_use_case
        CMOFProperty prop = (CMOFProperty) mmmgr.getElement(Extend.EXTENDED_CASE);
        // The opposite of extendedCase is the property on the use case that lists the Extend
        // elements naming it as their extended case.
        CMOFProperty enteringExtendProperty = prop.getOpposite();

        // The value is cast unchecked from whatever fo.get returns for that property.
        Collection<? extends FacilityObject> enteringExtend = (Collection) fo.get(enteringExtendProperty);
        return enteringExtend;
    }

    public static Collection<? extends FacilityObject> getEnteringIncludes(FacilityObject fo) {
        Facility facility = fo.getFacility();
        MetaModelManager mmmgr = facility.getManager();
        // look at the addition end of the include
        CMOFProperty prop = (CMOFProperty) mmmgr.getElement(Include.ADDITION);
        // Same approach as getEnteringExtends, but through the opposite of Include.addition,
        // giving the Include elements that have this use case as their addition.
        CMOFProperty enteringIncludeProperty = prop.getOpposite();

        Collection<? extends FacilityObject> enteringInclude = (Collection) fo.get(enteringIncludeProperty);

        return enteringInclude;
    }

    /**
     * Each reference array starts as the shared empty array so it is never null, which the length
     * checks in exactEqual and isThereMinorDifferences rely on.
     */
    private TReference.TInclude[] m_includes = TReference.TInclude.s_NO;
    private TReference.TExtend[] m_extends = TReference.TExtend.s_NO;
    private TReference.TCommunicate[] m_communicate = TReference.TCommunicate.s_NO;

    /**
     * Builds the bean from a model object; the three reference arrays are left empty here.
     */
    public TUseCase(FacilityObject fo, int partial) {
        super(fo, UseCase.ELEMENT$, partial);
    }


    /**
     * Reference arrays are cloned so later changes to the caller's arrays do not alter this bean;
     * null becomes the empty array.
     */
    public TUseCase(Object mappedElement, String id, String className, TBean container, TReference.TScope[] scopes, TReference.TSuperType[] superTypes,
                    TReference.TBy[] backreferences, TReference.TExtend[] extendsTypes,
                    TReference.TCommunicate[] communicates, TReference.TInclude[] includesTypes, int partial) {
        super(mappedElement, UseCase.ELEMENT$, id, className, container, scopes, superTypes, backreferences, partial);

        if (extendsTypes != null) {
            m_extends = extendsTypes.clone();
        } else {
            m_extends = TReference.TExtend.s_NO;
        }

        if (includesTypes != null) {
            m_includes = includesTypes.clone();
        } else {
            m_includes = TReference.TInclude.s_NO;
        }

        if (communicates != null) {
            m_communicate = communicates.clone();
        } else {
            m_communicate = TReference.TCommunicate.s_NO;
        }
    }


    /**
     * Returns the stored array itself, so changes made by the caller reach this bean.
     */
    public TReference.TInclude[] getIncludes() {
        return m_includes;
    }

    public TReference.TExtend[] getExtends() {
        return m_extends;
    }

    public TReference.TCommunicate[] getCommunicates() {
        return m_communicate;
    }

    /**
     * Appends includes, extends and communicates to the superclass list.
     */
    public List<TReference> getReferences(){


      // Entries are appended to the list the superclass returns, in the order superclass
      // references, includes, extends, communicates.
      List<TReference> references = super.getReferences();
      references.addAll(Arrays.asList(getIncludes()));
      references.addAll(Arrays.asList(getExtends()));
      references.addAll(Arrays.asList(getCommunicates()));

      return references;
    }

    public boolean exactEqual(TBean input) {
        if (!super.exactEqual(input))
            return false;

        // Throws ClassCastException when input is not a TUseCase once the superclass check has
        // passed.
        TUseCase in = (TUseCase) input;
        int size;

        // Order matters here: includes [A,B] and [B,A] have equal lengths but fail at index 0
        // unless A equals B.
        if (m_includes.length != in.m_includes.length) {
            return false;
        }

        size = m_includes.length;

        for (int i = 0; i < size; i++) {
            if (!(m_includes[i].equals(in.m_includes[i]))) {
                return false;
            }
        }

        if (m_extends.length != in.m_extends.length) {
            return false;
        }

        size = m_extends.length;

        for (int i = 0; i < size; i++) {
            if (!(m_extends[i].equals(in.m_extends[i]))) {
                return false;
            }
        }

        if (m_communicate.length != in.m_communicate.length) {
            return false;
        }

        size = m_communicate.length;

        for (int i = 0; i < size; i++) {
            if (!(m_communicate[i].equals(in.m_communicate[i]))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks whether the receiver and the input object differ. Includes, extends and
     * communicates that hold the same references in a different order are not counted
     * as a difference.
     *@param input The object whose contents need to be compared against this object.
     *@return true if there is a difference
     */
    public boolean isThereMinorDifferences(Object input) {

        if (super.isThereMinorDifferences(input))
            return true;

        // Input must be a TUseCase, the same cast rule as in exactEqual.
        TUseCase clazz = (TUseCase) input;

        // do includes
        TReference.TInclude[] includes = clazz.m_includes;

        // check null status

        if ((m_includes != null) ^ (includes != null))
            return true;

        // Unequal counts are a difference at once, so the loop below can index m_includes by the
        // input's length.
        if (m_includes.length != includes.length)
            return true;

        // The input's includes go into a set and each include of this bean is taken out; anything
        // left is an include this bean lacks. Example: input [A,B] against this [B,A] empties the
        // set, so no difference is reported.
        Set includeSet = new HashSet<TReference.TInclude>(Arrays.asList(includes));

        for (int counter = 0; counter < includes.length; counter++) {
            if (includeSet.contains(m_includes[counter])) {
                includeSet.remove(m_includes[counter]);
            }
        }

        if (includeSet.size() > 0)
            return true;

        // do extends
        TReference.TExtend[] extendsTypes = clazz.m_extends;

        // check null status

        if ((m_extends != null) ^ (extendsTypes != null))
            return true;

        if (m_extends.length != extendsTypes.length)
            return true;

        // Extends use the same set test as includes.
        Set extendsSet = new HashSet<TReference.TExtend>(Arrays.asList(extendsTypes));

        for (int counter = 0; counter < extendsTypes.length; counter++) {
            if (extendsSet.contains(m_extends[counter])) {
                extendsSet.remove(m_extends[counter]);
            }
        }

        if (extendsSet.size() > 0)
            return true;
        // do communicates
        TReference.TCommunicate[] communicates = clazz.m_communicate;

        // check null status

        if ((m_communicate != null) ^ (communicates != null))
            return true;

        if (m_communicate.length != communicates.length)
            return true;

        // Communicates use the same set test; reaching the end means all three sets emptied.
        Set communicatesSet = new HashSet<TReference.TCommunicate>(Arrays.asList(communicates));

        for (int counter = 0; counter < communicates.length; counter++) {
            if (communicatesSet.contains(m_communicate[counter])) {
                communicatesSet.remove(m_communicate[counter]);
            }
        }

        if (communicatesSet.size() > 0)
            return true;

        return false;
    }

}

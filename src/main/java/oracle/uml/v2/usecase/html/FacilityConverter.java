/*
 * Converts actors, use cases and classes from a MOF facility into template beans (TUseCase,
 * TScope, TActor), and can also convert generalizations, includes and extends into reference
 * beans. The element's metaclass decides which bean is built. At full depth, reference arrays are
 * filled by walking generalizations, extends, includes, associations and the facade's scope
 * relations. Every classifier reached that way is converted again at partial depth, which builds
 * no reference arrays but still converts its own container, so conversion climbs the namespace
 * chain until it reaches a package or the root. Qualified names are built by recursing up the same
 * chain.
 */
package oracle.uml.v2.usecase.html;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.mof.cmof.CMOFProperty;
import oracle.mof.cmof.DynamicClass;
import oracle.mof.cmof.MetaModelManager;
import oracle.mof.cmof.PropertyConstant;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.TransactionObject;
import oracle.uml.v2.metamodel.Actor;
import oracle.uml.v2.metamodel.Association;
import oracle.uml.v2.metamodel.Classifier;
import oracle.uml.v2.metamodel.Extend;
import oracle.uml.v2.metamodel.Generalization;
import oracle.uml.v2.metamodel.Include;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.Property;
import oracle.uml.v2.metamodel.UMLClass;
import oracle.uml.v2.metamodel.UMLPackage;
import oracle.uml.v2.metamodel.UseCase;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;
import oracle.uml.v2.usecase.html.bean.TActor;
import oracle.uml.v2.usecase.html.bean.TBean;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TPackage;
import oracle.uml.v2.usecase.html.bean.TReference;
import oracle.uml.v2.usecase.html.bean.TScope;
import oracle.uml.v2.usecase.html.bean.TUseCase;

public class FacilityConverter {
    private static String s_RENAME = "Rename";
    private FacilityConverter m_previousView;
    
    /**
     * Given objects in the model, create a list of beans that will work
     * with the process template.
     * @param objects the model elements to convert
     */
    public Collection<TClassifier> convert(
        Collection<? extends FacilityObject> objects
        ) throws Exception{
        // A LinkedList keeps the input's iteration order, and each element is converted at full
        // depth.
        List<TClassifier> classifiers=new LinkedList<TClassifier>();
        for (FacilityObject fo : objects ) {
            // An element that is not an actor, use case or class makes convertClassifier throw, so
            // the whole call fails and no list is returned.
            TClassifier classifier = convertClassifier(fo, TClassifier.s_FULL_MODEL);
            classifiers.add(classifier);
        }
        return classifiers;
    }
    
    /**
     * Given an actor, usecase or class, give me the bean. fast convert.
     */
    public TClassifier convertClassifier (
        FacilityObject fo
        ) throws Exception{       

        // The metaclass is the only input that decides which bean kind is built; the name is never
        // consulted.
        DynamicClass type =
            fo.get(MOFObject.META_CLASS);
        if (!type.isTypeOf(Actor.ELEMENT$) &&
            !type.isTypeOf( UseCase.ELEMENT$) &&
            !type.isTypeOf(UMLClass.ELEMENT$)) {
            throw new IllegalStateException("This is not of the correct type : "+type.getName());
        }
        // For a qualified name of "Model.Pkg.Login", the name is "Login" and the package is
        // "Model.Pkg". With no dot, the package is "". The package part holds every enclosing
        // namespace name, including classifiers that enclose this one.
        String fullName = getQualifiedName(fo);
        String name;
        String packageName;
        int indexLastDot = fullName.lastIndexOf('.');
        if (indexLastDot == -1) {
            name = fullName;
            packageName = "";
        } else {
            name = fullName.substring(indexLastDot + 1);
            packageName = fullName.substring(0, indexLastDot);
        }

        // Here the id is the qualified name, whereas the two-argument overload uses the UUID, so
        // the two overloads give different ids for the same element.
        String idField = fullName;
        int partial = TClassifier.s_PARTIAL_MODEL;
        boolean isUsecase = type.isTypeOf(UseCase.ELEMENT$);
        // Use cases are tested first, so isScope is true only for a class that is not a use case;
        // everything left reaching the else branch is an actor.
        boolean isScope = !isUsecase && type.isTypeOf(UMLClass.ELEMENT$);

        // The container is a TPackage with no model element behind it, carrying only the dotted
        // prefix, even when the real namespace is a classifier.
        TPackage container = new TPackage(null, packageName);

        TClassifier result;
        if(isUsecase)
        {
            // Every reference slot gets its s_NO constant, and partial is s_PARTIAL_MODEL, so the
            // bean carries no real references.
            result = new TUseCase(fo, idField, name, container,
                        TReference.TScope.s_NO,
                        TReference.TSuperType.s_NO,
                        TReference.TBy.s_NO,
                        TReference.TExtend.s_NO,
                        TReference.TCommunicate.s_NO,
                        TReference.TInclude.s_NO, partial);
        }
        else if(isScope)
        {
            result = new TScope(fo, idField, name, container,
                        TReference.TScope.s_NO,
                        TReference.TSuperType.s_NO,
                        TReference.TScopeOf.s_NO,
                        TReference.TBy.s_NO,
                        partial);
        }
        else
        {
           result = new TActor(fo, idField, name, container,
                        TReference.TScope.s_NO,
                        TReference.TSuperType.s_NO,
                        TReference.TBy.s_NO,
                        partial); 
        }
           return result;
    }
    
    /**
     * Recursing before appending puts the outermost namespace first; each level appends "." plus
     * its name, so the result always starts with a dot.
     */
    private void getQualifiedName(FacilityObject fo, StringBuilder builder) {
        String name = fo.get(NamedElement.NAME);
        FacilityObject nameSpace = fo.get(NamedElement.NAMESPACE);
        if(nameSpace != null) {
            getQualifiedName(nameSpace, builder);
        }
        // A null name is appended as the text "null" by StringBuilder.
        builder.append(".").append(name);
    }
    
    private String getQualifiedName(FacilityObject fo) {
        StringBuilder builder = new StringBuilder(20);
        getQualifiedName(fo, builder);
        // Dropping the first character removes the leading dot: Model, then Pkg, then Login builds
        // ".Model.Pkg.Login" and returns "Model.Pkg.Login".
        return builder.substring(1);
    }
    
    /**
     * Among the element's comments, the first one starting with "templatePath:" wins. For
     * "templatePath:uc/login.html", the text after the first colon, "uc/login.html", is returned.
     * If no comment matches, "" is returned, never null.
     */
    private String getTemplate(FacilityObject fo) {
        Collection<String> comments  = UCFacilityFacade.getComments(fo);
        for (String comment : comments) {
            if(comment.startsWith("templatePath:")) {
                String templatePath = comment.substring(comment.indexOf(':') +1);
                return templatePath;
            }
        }
        return "";
    }
    
    /**
     * Convert an actor, usecase or class to its bean. A partial value of 1
     * leaves the references empty, 2 also fills in the references.
     */
    public TClassifier convertClassifier (
        FacilityObject fo,
        int partial        
        ) throws Exception {

        DynamicClass type =
            fo.get(MOFObject.META_CLASS);
        if (!type.isTypeOf(Actor.ELEMENT$) &&
            !type.isTypeOf( UseCase.ELEMENT$) &&
            !type.isTypeOf(UMLClass.ELEMENT$)) {
            throw new IllegalStateException("This is not of the correct type : "+type.getName());
        }
        String name = fo.get(NamedElement.NAME);
        // The id comes from the element's UUID, so it stays the same when the element is renamed
        // or moved.
        String idField = fo.get(MOFObject.UUID).toString();
        boolean isUsecase = type.isTypeOf(UseCase.ELEMENT$);
        boolean isScope = !isUsecase && type.isTypeOf(UMLClass.ELEMENT$);
        
        // At partial depth these stay null, and the bean constructors receive null rather than
        // empty arrays.
        TReference.TScope[] scopes = null;
        TReference.TScopeOf[] scopesOf = null;
        TReference.TSuperType[] supertypes = null;
        TReference.TExtend[] extendtypes = null;
        TReference.TInclude[] includetypes = null;
        TReference.TCommunicate[] communicatetypes = null;
        TReference.TBy[] backreferences = null;
        String template = null;
        String imageRep = null;
        
        // partial must be s_PARTIAL_MODEL or s_FULL_MODEL; any other value throws.
        switch (partial) {
        case TClassifier.s_PARTIAL_MODEL:
            //default values are set
            break;
        case TClassifier.s_FULL_MODEL:
           // createReferenceList returns a raw List, so toArray is typed as Object[] and needs the
           // cast. The s_NO array supplies the runtime element type. Each Generalization becomes a
           // TSuperType pointing at its GENERAL end.
           supertypes = (TReference.TSuperType[])
                createReferenceList(
                    fo,
                    Classifier.GENERALIZATION,
                    Generalization.GENERAL).toArray(TReference.TSuperType.s_NO);
            // At full depth, back-references are always an empty array, not null.
            backreferences = new TReference.TBy[0];
            // Scopes are gathered for every kind of classifier, not only use cases.
            scopes = createScopeList(
                    fo).toArray(TReference.TScope.s_NO);
            if(isUsecase) {
                // Extends and includes are read from the use case's own EXTEND and INCLUDE lists.
                // The target is the extended case for an extend and the addition for an include.
                extendtypes = (TReference.TExtend[])
                    createReferenceList(
                        fo,
                        UseCase.EXTEND,
                        Extend.EXTENDED_CASE).toArray(TReference.TExtend.s_NO);
                includetypes = (TReference.TInclude[])
                    createReferenceList(
                        fo,
                        UseCase.INCLUDE,
                        Include.ADDITION).toArray(TReference.TInclude.s_NO);
                communicatetypes = new TReference.TCommunicate[0];
                // The empty array is replaced at once by the communicate list built from
                // associations.
                communicatetypes = createCommunicateList(
                        fo).toArray(TReference.TCommunicate.s_NO);
            }
            // Only classes collect scope-of references; for actors and use cases scopesOf stays
            // null.
            if(isScope) {
                scopesOf = createScopeOfList(fo)
                    .toArray(TReference.TScopeOf.s_NO);
            }

            break;
        default:
            throw new IllegalStateException("Should never get here");
        }
        
        // The template is read at both depths, so partially converted references and containers
        // also carry it.
        template = getTemplate(fo);
        
        // A classifier namespace is converted at partial depth, which recurses up its own chain. A
        // package becomes a TPackage with its qualified name. No namespace gives an unnamed
        // TPackage, and any other namespace type throws.
        FacilityObject containerFO = fo.get(NamedElement.NAMESPACE);
        TBean container;
        if(containerFO != null) {
            DynamicClass containerType =
                containerFO.get(MOFObject.META_CLASS);
            if(containerType.isTypeOf(Classifier.ELEMENT$)) {
                container =convertClassifier(containerFO, TClassifier.s_PARTIAL_MODEL);
            } else if(containerType.isTypeOf(UMLPackage.ELEMENT$)) {
                String qualifiedName = getQualifiedName(containerFO);
                container = new TPackage(containerFO,
                qualifiedName);
            } else {
                throw new IllegalStateException("Don't know what to do with this type "+containerType.toString());
            }
        } else {
            container = new TPackage(null, "");
        }

        TClassifier result;
        
        if(isUsecase) {
            result = new TUseCase(fo, idField, name, container,
                        scopes, supertypes, backreferences, extendtypes,
                        communicatetypes,includetypes, partial );
        }
        else if(isScope)
        {
            result = new TScope(fo, idField, name, container,
                        scopes, supertypes, scopesOf, backreferences, partial );
        }
        else {
            result = new TActor(fo, idField, name, container,
                        scopes, supertypes, backreferences, partial );
        }
        // getTemplate never returns null, so setTemplate is always called, with "" when no
        // template comment exists.
        if(template != null)
            result.setTemplate(template);
        if(imageRep != null)
            result.setImageRepresentation(imageRep);
        return result;
    }

    private List<TReference.TCommunicate> createCommunicateList(
        FacilityObject useCase
        ) throws Exception{
        // The opposite of Property.TYPE yields every property typed by this use case. These are
        // the association ends that point at it.
        Facility facility = useCase.getFacility();
        MetaModelManager mmmgr = facility.getManager();
        CMOFProperty endProp = (CMOFProperty) mmmgr.getElement(Property.TYPE);
        CMOFProperty typeOpposite = endProp.getOpposite();
        Collection<FacilityObject> endList = 
            (Collection<FacilityObject>)useCase.get(typeOpposite);
        List<TReference.TCommunicate> communicates = new ArrayList<TReference.TCommunicate>();
        for(FacilityObject end : endList) {
           // Each end leads to its association, whose member ends are then scanned for actors.
           FacilityObject association = end.get(Property.ASSOCIATION);
           ListSet<FacilityObject> assocEnds=(ListSet<FacilityObject>)  association.get(Association.MEMBER_END);
           // Every member end of each association is examined, including the one typed by the use
           // case itself; only ends typed by an actor produce a communicate entry, so an actor
           // linked twice appears twice. The entry maps to the association, so removing the link
           // removes the association only.
           for(FacilityObject assocEnd : assocEnds) {
               FacilityObject endType = assocEnd.get(Property.TYPE);               
                DynamicClass endTypeClass =
                    endType.get(MOFObject.META_CLASS);
                if(endTypeClass.isTypeOf(Actor.ELEMENT$)) {
                    TClassifier actor = convertClassifier(endType, TClassifier.s_PARTIAL_MODEL);
                    TReference.TCommunicate comm = new TReference.TCommunicate(association, actor);
                    communicates.add(comm);
               }
            }            
        }

        return communicates;
    }
    
    /**
     * The element type of the returned list depends on what convertReferences builds for each
     * element, so callers cast when converting it to an array.
     */
    private List createReferenceList(
        FacilityObject fo,
        PropertyConstant<ListSet<? extends FacilityObject>,ListSet<TransactionObject>,Collection<TransactionObject>>
            parentReference,
        PropertyConstant<FacilityObject,TransactionObject,TransactionObject> childReference
        ) throws Exception {
        Collection<? extends FacilityObject> references =
            fo.get(parentReference);
        List referenceList = new ArrayList();

            // childReference names the property that leads from each relationship element to its
            // target classifier.
            for (FacilityObject ref : references) {
                TReference referenceBean = convertReferences(ref, childReference);
                referenceList.add(referenceBean);
            }
        return referenceList;
    }
    
    private List<TReference.TScope> createScopeList(
        FacilityObject fo
        ) throws Exception {
        
        // Each element of the facade's scope list is converted at partial depth and paired with fo
        // in a TScope, keeping the facade's order.
        List<? extends FacilityObject> subjects = UCFacilityFacade.getScope(fo);
        List<? extends TClassifier> classifiers = createClassifiers(subjects);
        List<TReference.TScope> referenceList = new ArrayList<TReference.TScope>();
        
        for(TClassifier classifier : classifiers) {
            TReference.TScope scope = new TReference.TScope(fo, classifier);
            referenceList.add(scope);
        }
        return referenceList;
    }
    
    private List<TReference.TScopeOf> createScopeOfList(
        FacilityObject fo
        ) throws Exception {
        
        // The same pairing is done with the facade's scope-of list, producing TScopeOf beans.
        List<? extends FacilityObject> subjects = UCFacilityFacade.getScopeOf(fo);
        List<? extends TClassifier> classifiers = createClassifiers(subjects);
        List<TReference.TScopeOf> referenceList = new ArrayList<TReference.TScopeOf>();
        
        for(TClassifier classifier : classifiers) {
            TReference.TScopeOf scopeOf = new TReference.TScopeOf(fo, classifier);
            referenceList.add(scopeOf);
        }
        return referenceList;
    }
    
    /**
     * Conversion is at partial depth and keeps input order; an element that is not an actor, use
     * case or class throws and stops the whole list.
     */
    private List<? extends TClassifier> createClassifiers(List<? extends FacilityObject> objects
    ) throws Exception{

        List<TClassifier> classifierList = new ArrayList<TClassifier>();
        for(FacilityObject child : objects) {
            TClassifier classifier = convertClassifier(child, TClassifier.s_PARTIAL_MODEL);
            classifierList.add(classifier);
        }
        return classifierList;
    }
    
    /**
     * Builds one reference bean. If referenceFO is itself a classifier, it is the target.
     * Otherwise the target is read through childReference, and a null target yields a bean with a
     * null classifier. The bean kind is chosen by testing Include, Extend, Generalization and
     * Association in that order, and only then the classifier case.
     */
    private TReference convertReferences(
        FacilityObject referenceFO,
        PropertyConstant<FacilityObject,TransactionObject,TransactionObject>  childReference
        ) throws Exception {
        TClassifier nextClassifier = null;
        TReference nextReference = null;
        DynamicClass referenceClass =
                referenceFO.get(MOFObject.META_CLASS);

        FacilityObject classifierFO = null;
        boolean isScopeOrScopeOf = false;
        if(referenceClass.isTypeOf(Classifier.ELEMENT$)) {
            classifierFO = referenceFO;
            isScopeOrScopeOf = true;
        } else {
            classifierFO =
                    referenceFO.get(childReference);
        }
        if(classifierFO != null) {
            nextClassifier = convertClassifier(classifierFO, TClassifier.s_PARTIAL_MODEL);
        }
        
        if (referenceClass.isTypeOf(Include.ELEMENT$)) {
            nextReference = new TReference.TInclude(referenceFO,nextClassifier);
        } else if (referenceClass.isTypeOf(Extend.ELEMENT$)) {
            nextReference = new TReference.TExtend(referenceFO,nextClassifier);
        } else if (referenceClass.isTypeOf(Generalization.ELEMENT$)) {
            nextReference = new TReference.TSuperType(referenceFO,nextClassifier);
        } else if (referenceClass.isTypeOf(Association.ELEMENT$)) {
            nextReference = new TReference.TCommunicate(referenceFO,nextClassifier);
        } else if (isScopeOrScopeOf) {
            // For a classifier target, NAMESPACE as childReference selects TScopeOf; any other
            // property selects TScope.
            if(childReference.equals(NamedElement.NAMESPACE)) {
                nextReference = new TReference.TScopeOf(referenceFO, nextClassifier);
            } else {
                nextReference = new TReference.TScope(referenceFO, nextClassifier);
            }
        } else {
             // Any element matching none of these branches makes the method throw instead of
             // returning null.
             throw new IllegalStateException("Unkown type");
        }
        return nextReference;
    }

    
    /**
     * Given a data element, look up the element and create the appropriate
     * process reference
     */
    public TBean convertDataElement(FacilityObject fo
        ) throws Exception
    {
        // A null input returns null rather than throwing.
        if (fo==null) {
            return null;
        }
        DynamicClass type = fo.get(MOFObject.META_CLASS);
        // Actors and use cases are converted at full depth, with all their references.
        if (type.isTypeOf(Actor.ELEMENT$)) {
            return convertClassifier(fo,TClassifier.s_FULL_MODEL);
        } else if (type.isTypeOf(UseCase.ELEMENT$) ) {
            return convertClassifier(fo,TClassifier.s_FULL_MODEL);
        } else if (type.isTypeOf(Generalization.ELEMENT$)) {
            // Passing SPECIFIC makes the bean point at the specializing classifier, whereas full
            // conversion uses GENERAL. Likewise, includes use ADDITION in both places, while
            // extends here use EXTENSION instead of EXTENDED_CASE.
            return convertReferences(fo, Generalization.SPECIFIC);
        } else if (type.isTypeOf( Include.ELEMENT$) ) {
            //we want the addition
            return convertReferences(fo,Include.ADDITION);
        } else if (type.isTypeOf( Extend.ELEMENT$) ) {
            //we want the extension
            return convertReferences(fo,Extend.EXTENSION);
        }
        // Any other type returns null, and so do classes, since only actors and use cases are
        // matched above.
        return null;
    }
    

    /**
     * Gets the list stored for the given owner in the map. If no entry
     * exists, a new list is created and inserted.
     * @param owner the key to look up
     * @param parentMap the map to search against
     * @return the list that corresponds to the owner
     */
    private List getListForOwner(Object owner, Map parentMap) {
        // An owner mapped to null is treated the same as a missing key and gets a fresh list
        // stored in its place.
        List currentList = (List)parentMap.get(owner);
        if (currentList == null) {
            currentList = new ArrayList();
            parentMap.put(owner, currentList);
        }
        return currentList;
    }
}

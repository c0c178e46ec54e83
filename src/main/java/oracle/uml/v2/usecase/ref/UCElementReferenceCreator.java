/*
 * Maps use case diagram elements to element references and back. A facility object is matched
 * against the two type ids in UC_IDS. A match yields a reference carrying that id; no match yields
 * null, or in the two-argument form a reference from the given factory. In the other direction,
 * createFromId splits a "domain:type:uid" string and resolves the type in the metamodel held by
 * the instance.
 */
package oracle.uml.v2.usecase.ref;

import java.net.URI;
import java.util.Arrays;

import oracle.modeler.mof.ref.FacilityObjectElementReference;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceCreator;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.mof.cmof.CMOFClass;
import oracle.mof.cmof.CMOFPackage;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;

public class UCElementReferenceCreator implements ElementReferenceCreator {
    private static final String COLON = ":";
    private final CMOFPackage _metaModel;
    
    /**
     * Positions in UC_IDS; they must stay in step with the array order.
     */
    public static final int SUBJECT_ID_INDEX   = 0;
    public static final int COMMUNICATE_ID_INDEX  = 1;
        
    public static final String SUBJECT_ID = "uml_uc" +
            COLON + "Subject";
    public static final String COMMUNICATE_ID = "uml_uc" +
            COLON + "Communicate";

    private static final String[] UC_IDS =
    {
        SUBJECT_ID,
        COMMUNICATE_ID,
    };

    public static ElementReference createFromElement(FacilityObject fo) {
        final String id = getConfigID(fo);
        if (!id.isEmpty()) {
            return new FacilityObjectElementReference(fo, id);
        }
        return null;
    }

    public static ElementReference createFromElement(ElementReferenceFactory erf,
                                                     FacilityObject fo) {
        ElementReference ref = createFromElement(fo);
        if (ref == null)  ref = erf.createFromElement(fo);
        return ref;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for any index other than 0 or 1.
     */
    public static String getUCElementID(int index) { return UC_IDS[index]; }

    public static String[] getUCElementIDs() {
        // Returns a copy, so callers cannot reorder the shared array that getConfigID indexes
        // into.
        return Arrays.copyOf(UC_IDS, UC_IDS.length);
    }

    public static String getConfigID(FacilityObject fo) {
        // A result of -1 means no match; the empty string then makes createFromElement return
        // null.
        final int index = UCFacilityFacade.matchComment(fo, UC_IDS);
        if (index != -1)
            return UC_IDS[index];
        else
            return "";
    }

    public UCElementReferenceCreator(CMOFPackage metaModel) {
        if (metaModel == null)
            throw new IllegalArgumentException("metaModel must not be null");
        _metaModel = metaModel;
    }

    @Override
    public ElementReference createFromId(String id) {
        // Example: "uml_uc:Subject:abc" gives domain "uml_uc", type "Subject" and uid "abc", and
        // the class is looked up at the metamodel URI plus "#Class". Only the first two colons
        // split the string, so the uid may contain more. An id with fewer than two colons throws
        // StringIndexOutOfBoundsException.
        final int firstColon = id.indexOf(COLON);
        final String domain = id.substring(0, firstColon);
        final String rest = id.substring(firstColon + 1);

        final int secondColon = rest.indexOf(COLON);
        final String type = rest.substring(0, secondColon);
        final String uid = rest.substring(secondColon + 1);

        return new FacilityObjectElementReference(URI.create(uid),
                                                  (CMOFClass)_metaModel.getManager().getElement(_metaModel.getURI() + "#" + _translateType(type)),
                                                  domain + ":" + type);
    }

    private String _translateType(String type) {
        if (type.equals("Subject"))
            return "Class";
        else if (type.equals("Communicate"))
            return "Association";
        else
            return type;
    }

    @Override
    public ElementReference createFromElement(Object element) {
        return null;
    }
}

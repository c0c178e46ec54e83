// Stand-in for the host IDE's MOFObject: the properties every model object has, its metaclass
// and its UUID (a "urn:uuid:..." URI).
package oracle.mof.metamodel;

import java.net.URI;

import oracle.mof.cmof.DynamicClass;
import oracle.mof.cmof.PropertyConstant;

public interface MOFObject {
    PropertyConstant<DynamicClass, DynamicClass, DynamicClass> META_CLASS =
        new PropertyConstant<DynamicClass, DynamicClass, DynamicClass>("MOFObject", "metaClass");
    PropertyConstant<URI, URI, URI> UUID = new PropertyConstant<URI, URI, URI>("MOFObject", "uuid");
}

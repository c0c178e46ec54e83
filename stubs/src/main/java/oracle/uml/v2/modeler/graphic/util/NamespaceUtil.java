// Stand-in for the host IDE's NamespaceUtil: finds the package at a path of package names, or
// creates the missing packages of the path; the package path of a diagram file in its project.
package oracle.uml.v2.modeler.graphic.util;

import java.net.URI;
import java.net.URL;
import java.util.Collection;

import oracle.ide.model.Project;
import oracle.modeler.shape.config.CreateContext;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.QueryFacility;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.UMLPackage;

public final class NamespaceUtil {
    private NamespaceUtil() {
    }

    /** The package at the dotted path ("shop.sales"), or null. */
    public static FacilityObject findPackage(Facility facility, String path) {
        return facility.execute(qf -> find(qf, path.split("\\."), null));
    }

    /** The package at the slash-separated path ("shop/sales"), created where missing; null for "". */
    public static FacilityObject findOrCreateNamespace(String path, Transaction transaction) {
        return transaction.execute(qf -> find(qf, path.split("/"), transaction));
    }

    /** The namespace of a new shape: the package of its diagram's folder, created where missing. */
    public static FacilityObject findOrCreateNamespace(CreateContext createContext, Transaction transaction) {
        return findOrCreateNamespace(getPackagePath(createContext.getIdeContext().getProject(),
                                                    createContext.getIdeContext().getNode().getURL()),
                                     transaction);
    }

    /** The slash-separated path of the file's folder below the project's folder ("shop/sales"). */
    public static String getPackagePath(Project project, URL url) {
        try {
            URI folder = url.toURI().resolve(".");
            String path = project.getURL().toURI().resolve(".").relativize(folder).getPath();
            return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        } catch (Exception e) {
            throw new IllegalArgumentException(url.toString(), e);
        }
    }

    private static FacilityObject find(QueryFacility qf, String[] names, Transaction transaction) {
        FacilityObject pkg = null;
        for (String name : names) {
            if (name.isEmpty())
                continue;
            Collection<? extends FacilityObject> elements =
                pkg == null ? qf.getRoots() : pkg.get(UMLPackage.PACKAGED_ELEMENT);
            FacilityObject found = null;
            for (FacilityObject element : elements) {
                if (element.get(MOFObject.META_CLASS).isTypeOf(UMLPackage.ELEMENT$)
                    && name.equals(element.get(NamedElement.NAME))) {
                    found = element;
                    break;
                }
            }
            if (found == null && transaction != null) {
                TransactionObject created = transaction.createInstance(UMLPackage.ELEMENT$);
                created.set(NamedElement.NAME, name);
                if (pkg != null) {
                    @SuppressWarnings("unchecked")
                    ListSet<TransactionObject> packaged =
                        (ListSet<TransactionObject>) pkg.get(UMLPackage.PACKAGED_ELEMENT);
                    packaged.add(created);
                }
                found = created;
            }
            if (found == null)
                return null;
            pkg = found;
        }
        return pkg;
    }
}

package oracle.uml.v2.usecase.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.ide.model.Project;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.UMLPackage;
import oracle.uml.v2.modeler.graphic.util.NamespaceUtil;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TReference;
import oracle.uml.v2.usecase.html.bean.TScope;
import oracle.uml.v2.usecase.html.bean.TUseCase;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A use case model converted to beans by FacilityConverter and built again by FacilityUpdater. */
class FacilityRoundTripTest {
    @TempDir
    File dir;

    @Test
    void modelToBeansToModel() throws Exception {
        Facility model = UCFacilityFacade.getFacility(project("shop"));
        Transaction t = model.startTransaction();
        TransactionObject shop = (TransactionObject) NamespaceUtil.findOrCreateNamespace("shop", t);
        TransactionObject customer = add(shop, "Customer", UCFacilityFacade.createActor(t, null));
        TransactionObject member = add(shop, "Member", UCFacilityFacade.createActor(t, null));
        TransactionObject order = add(shop, "Order", UCFacilityFacade.createUseCase(t, null));
        TransactionObject pay = add(shop, "Pay", UCFacilityFacade.createUseCase(t, null));
        TransactionObject subject = add(shop, "Shop", UCFacilityFacade.createSubject(t, null));
        UCFacilityFacade.addComment(t, subject, "uml_uc:Subject");
        UCFacilityFacade.createInclude(t, order, pay);
        UCFacilityFacade.createExtend(t, order, pay);
        add(shop, "Communication1", UCFacilityFacade.createCommunicate(t, order, customer));
        UCFacilityFacade.createScope(t, order, subject);
        UCFacilityFacade.createScope(t, customer, subject);
        UCFacilityFacade.createGeneralization(t, member, customer);
        t.commit();

        Collection<TClassifier> beans = new FacilityConverter().convert(UCFacilityFacade.findUseCaseClassifiers(model));
        Map<String, String> expected = new TreeMap<String, String>();
        expected.put("shop.Customer", "sup[] scope[shop.Shop]");
        expected.put("shop.Member", "sup[shop.Customer] scope[]");
        expected.put("shop.Order", "sup[] scope[shop.Shop] inc[shop.Pay] ext[] com[shop.Customer]");
        expected.put("shop.Pay", "sup[] scope[] inc[] ext[shop.Order] com[]");
        expected.put("shop.Shop", "sup[] scope[] of[shop.Customer, shop.Order]");
        assertEquals(expected, describe(beans));
        for (TClassifier bean : beans) {
            assertEquals(UCFacilityFacade.getUniqueId((FacilityObject) bean.getMappedElement()), bean.getId());
            assertTrue(bean.getId().startsWith("urn:uuid:"));
        }

        // Built again in an empty facility: the classifiers first, then their references.
        Facility copy = UCFacilityFacade.getFacility(project("copy"));
        FacilityUpdater updater = new FacilityUpdater(copy);
        t = copy.startTransaction();
        for (TClassifier bean : beans)
            updater.interpretAddClassifier(t, bean);
        for (TClassifier bean : beans) {
            TransactionObject context = t.getTransactionObject(copy.findObject(bean.getUUID(), false));
            for (TReference reference : bean.getReferences())
                updater.interpretAddReference(t, context, reference);
        }
        t.commit();
        Collection<TClassifier> copied = new FacilityConverter().convert(UCFacilityFacade.findUseCaseClassifiers(copy));
        assertEquals(expected, describe(copied));
        assertEquals(ids(beans), ids(copied));
        FacilityObject copiedShop = NamespaceUtil.findPackage(copy, "shop");
        FacilityObject communication = UCFacilityFacade.findByName(copy, "shop.Communication1");
        assertTrue(UCFacilityFacade.hasComment(communication, "uml_uc:Communicate"));
        int size = copiedShop.get(UMLPackage.PACKAGED_ELEMENT).size();
        assertEquals(6, size);

        // Adding the same beans again finds the elements made before and changes nothing.
        t = copy.startTransaction();
        for (TClassifier bean : beans)
            assertEquals(copy.findObject(bean.getUUID(), false), updater.interpretAddClassifier(t, bean));
        t.commit();
        assertEquals(size, copiedShop.get(UMLPackage.PACKAGED_ELEMENT).size());
        assertEquals(expected, describe(new FacilityConverter().convert(UCFacilityFacade.findUseCaseClassifiers(copy))));
    }

    private Project project(String name) throws Exception {
        File folder = new File(dir, name);
        return new Project(new File(folder, name + ".jpr").toURI().toURL());
    }

    private static TransactionObject add(TransactionObject pkg, String name, TransactionObject element) {
        element.set(NamedElement.NAME, name);
        @SuppressWarnings("unchecked")
        ListSet<TransactionObject> elements = (ListSet<TransactionObject>) pkg.get(UMLPackage.PACKAGED_ELEMENT);
        elements.add(element);
        return element;
    }

    /** Each bean's full name with the full names its references point at. */
    private static Map<String, String> describe(Collection<TClassifier> beans) {
        Map<String, String> described = new TreeMap<String, String>();
        for (TClassifier bean : beans) {
            String text = "sup" + names(bean.getSuperTypes()) + " scope" + names(bean.getScopes());
            if (bean instanceof TUseCase) {
                TUseCase useCase = (TUseCase) bean;
                text += " inc" + names(useCase.getIncludes()) + " ext" + names(useCase.getExtends())
                    + " com" + names(useCase.getCommunicates());
            }
            if (bean instanceof TScope)
                text += " of" + names(((TScope) bean).getScopesOf());
            described.put(bean.getFullName(), text);
        }
        return described;
    }

    private static List<String> names(TReference[] references) {
        List<String> names = new ArrayList<String>();
        for (TReference reference : references)
            names.add(reference.getType().getFullName());
        names.sort(null);
        return names;
    }

    private static Map<String, String> ids(Collection<TClassifier> beans) {
        Map<String, String> ids = new TreeMap<String, String>();
        for (TClassifier bean : beans)
            ids.put(bean.getFullName(), bean.getId());
        return ids;
    }
}

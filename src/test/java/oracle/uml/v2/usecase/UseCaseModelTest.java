/*
 * Tests two things about the shop package's use case model: that it survives conversion to beans
 * and back, and how two models compare. build fills a facility and gives each element a UUID made
 * from a name by id, so the same element keeps the same UUID in every facility and through a
 * rename. convert turns a facility's use case classifiers into beans. describe flattens the beans
 * into a map from each full name to the names its references point at, and most assertions compare
 * that map. Each project lives in its own folder under the temporary directory.
 */
package oracle.uml.v2.usecase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.modeler.config.ModelerContext;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.Facility;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.UMLPackage;
import oracle.uml.v2.modeler.graphic.util.NamespaceUtil;
import oracle.uml.v2.usecase.facility.UCFacilityFacade;
import oracle.uml.v2.usecase.html.FacilityConverter;
import oracle.uml.v2.usecase.html.FacilityUpdater;
import oracle.uml.v2.usecase.html.bean.TBean;
import oracle.uml.v2.usecase.html.bean.TClassifier;
import oracle.uml.v2.usecase.html.bean.TReference;
import oracle.uml.v2.usecase.html.bean.TScope;
import oracle.uml.v2.usecase.html.bean.TUseCase;
import oracle.uml.v2.usecase.html.update.ActionEnumeration;
import oracle.uml.v2.usecase.html.update.Util;
import oracle.uml.v2.usecase.transform.FacilityTransformModel;
import oracle.uml.v2.usecase.transform.TransformManager;
import oracle.uml.v2.usecase.transform.TransformTask;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The project's use case model: converted to beans and back, and two models compared. */
class UseCaseModelTest {
    /**
     * JUnit injects a fresh folder for each test, and project puts one subfolder per project name
     * under it.
     */
    @TempDir
    File dir;

    /**
     * Covers three steps: the model becomes beans, the beans rebuild an empty facility, and adding
     * the same beans a second time changes nothing.
     */
    @Test
    void modelToBeansToModel() throws Exception {
        Facility model = UCFacilityFacade.getFacility(project("shop"));
        build(model, false);
        // Communication1 is absent from the result, so only the five classifiers become beans.
        Collection<TClassifier> beans = convert(model);
        // Worked values: createScope(customer, subject) gives Customer scope[shop.Shop].
        // createExtend(order, pay) puts the extend on Pay as ext[shop.Order].
        // createCommunicate(order, customer) gives Order com[shop.Customer]. Actors get only the
        // sup and scope parts.
        Map<String, String> expected = new TreeMap<String, String>();
        expected.put("shop.Customer", "sup[] scope[shop.Shop]");
        expected.put("shop.Member", "sup[shop.Customer] scope[]");
        expected.put("shop.Order", "sup[] scope[shop.Shop] inc[shop.Pay] ext[] com[shop.Customer]");
        expected.put("shop.Pay", "sup[] scope[] inc[] ext[shop.Order] com[]");
        expected.put("shop.Shop", "sup[] scope[] of[shop.Customer, shop.Order]");
        assertEquals(expected, describe(beans));
        // Each bean's identifier is the name its UUID was made from, so running it through id
        // again must reproduce the bean's id string.
        for (TClassifier bean : beans)
            assertEquals(id(bean.getIdentifier()).get(MOFObject.UUID).toString(), bean.getId());

        // Built again in an empty facility: the classifiers first, then their references.
        Facility copy = UCFacilityFacade.getFacility(project("copy"));
        // The updater writes into copy through the transaction it is handed. Nothing reaches the
        // facility until commit.
        FacilityUpdater updater = new FacilityUpdater(copy);
        Transaction t = copy.startTransaction();
        for (TClassifier bean : beans)
            updater.interpretAddClassifier(t, bean);
        for (TClassifier bean : beans) {
            // This lookup only works because the first pass created every element under its bean's
            // UUID. getTransactionObject then gives the writable view that the reference is added
            // to.
            TransactionObject context = t.getTransactionObject(copy.findObject(bean.getUUID(), false));
            for (TReference reference : bean.getReferences())
                updater.interpretAddReference(t, context, reference);
        }
        // The commit has to come before convert, since convert reads the committed facility.
        t.commit();
        Collection<TClassifier> copied = convert(copy);
        // An equal map shows that every reference kind was rebuilt: generalization, scope,
        // include, extend and communicate.
        assertEquals(expected, describe(copied));
        for (TClassifier bean : copied)
            assertEquals(id(bean.getIdentifier()).get(MOFObject.UUID).toString(), bean.getId());
        // build never tagged the association. The updater added the Communicate comment while
        // rebuilding it as a packaged element.
        FacilityObject communication = UCFacilityFacade.findByName(copy, "shop.Communication1");
        assertTrue(UCFacilityFacade.hasComment(communication, "uml_uc:Communicate"));
        FacilityObject shop = NamespaceUtil.findPackage(copy, "shop");
        // Six packaged elements: Customer, Member, Order, Pay, Shop and Communication1.
        // Generalizations, includes, extends and scopes are not packaged.
        assertEquals(6, shop.get(UMLPackage.PACKAGED_ELEMENT).size());

        // Adding the same beans again finds the elements made before and changes nothing.
        t = copy.startTransaction();
        // interpretAddClassifier returns the element already stored under the bean's UUID.
        for (TClassifier bean : beans)
            assertEquals(copy.findObject(bean.getUUID(), false), updater.interpretAddClassifier(t, bean));
        t.commit();
        // The count stays at six, which shows the second pass made no duplicates.
        assertEquals(6, shop.get(UMLPackage.PACKAGED_ELEMENT).size());
        assertEquals(expected, describe(convert(copy)));
    }

    /**
     * The imported model (the source) adds Clerk, drops Member, renames Pay to Payment under the
     * same id and drops Order's include. Renaming shows as a rename and, since beans match by name,
     * as an add and a delete too.
     */
    @Test
    void comparisonGroupsTheDifferencesByAction() throws Exception {
        // Every element gets the same UUID in both projects because ids come from fixed names,
        // including Pay renamed Payment.
        Project existing = project("existing");
        Project imported = project("imported");
        build(UCFacilityFacade.getFacility(existing), false);
        build(UCFacilityFacade.getFacility(imported), true);
        // The imported model is the source and the existing model is the target.
        TransformManager manager = new TransformManager(model(imported), model(existing));
        Map<ActionEnumeration, Collection<TransformTask>> tasks = manager.getTransformTasks();

        // The four groups are rename, add, delete and update.
        assertEquals(4, tasks.size());
        // The rename task holds the new bean as primary and the old bean as secondary. Both share
        // id("Pay").
        assertEquals(List.of("USECASE shop.Payment (was shop.Pay) []"),
                     describeTasks(tasks.get(ActionEnumeration.s_RENAME)));
        // Payment carries its extend to Order as a secondary add. Clerk has no references.
        assertEquals(List.of("ACTOR shop.Clerk []", "USECASE shop.Payment [add usecase_extends shop.Order]"),
                     describeTasks(tasks.get(ActionEnumeration.s_ADD)));
        // Each deleted classifier takes its outgoing reference along as a secondary delete task.
        assertEquals(List.of("ACTOR shop.Member [delete class_specializes shop.Customer]",
                             "USECASE shop.Pay [delete usecase_extends shop.Order]"),
                     describeTasks(tasks.get(ActionEnumeration.s_DELETE)));
        // Order is the same in both models apart from the dropped include, so its "was" names
        // itself.
        assertEquals(List.of("USECASE shop.Order (was shop.Order) [delete usecase_includes shop.Pay]"),
                     describeTasks(tasks.get(ActionEnumeration.s_UPDATE)));
    }

    /** Beans built without reference arrays (level 1, or from a facility object) hold none. */
    @Test
    void beansWithoutReferenceArraysCompareAsEmpty() throws Exception {
        // The final argument 1 is the level. Every reference array is passed as null.
        TUseCase pay = new TUseCase(null, "1", "Pay", null, null, null, null, null, null, null, 1);
        TUseCase payAgain = new TUseCase(null, "1", "Pay", null, null, null, null, null, null, null, 1);
        assertTrue(pay.exactEqual(payAgain));
        assertFalse(pay.isThereMinorDifferences(payAgain));
        // A null result means there are no updates to make between the two beans.
        assertNull(Util.generateUpdates(pay, payAgain));
        // getReferences gives an empty collection, not null, when the arrays are null.
        assertTrue(pay.getReferences().isEmpty());
        TScope shop = new TScope(null, "2", "Shop", null, null, null, null, null, 1);
        assertTrue(shop.exactEqual(new TScope(null, "2", "Shop", null, null, null, null, null, 1)));
        Facility model = UCFacilityFacade.getFacility(project("shop"));
        build(model, false);
        // Shop scopes two elements in the model, yet a level-1 bean made from it still holds no
        // references.
        assertTrue(TClassifier.createClassifier(UCFacilityFacade.findByName(model, "shop.Shop"), 1)
                   .getReferences().isEmpty());

        // Beans equal by identifier hash alike; a null modifier differs from 0 without failing.
        TBean member = new TBean(null, "Member", 0);
        TBean memberPublic = new TBean(null, "Member", 1);
        assertEquals(member.hashCode(), memberPublic.hashCode());
        assertTrue(new TBean(null, "Member", null).isThereMinorDifferences(member));
    }

    /**
     * Only the use case classifiers found in the facility are converted.
     */
    private static Collection<TClassifier> convert(Facility facility) throws Exception {
        return new FacilityConverter().convert(UCFacilityFacade.findUseCaseClassifiers(facility));
    }

    /**
     * Each name gets its own folder, so "existing" and "imported" never share a project file.
     */
    private Project project(String name) throws Exception {
        return new Project(new File(new File(dir, name), name + ".jpr").toURI().toURL());
    }

    /**
     * The second argument to ModelerContext is null.
     */
    private static FacilityTransformModel model(Project project) {
        return new FacilityTransformModel(new ModelerContext(Context.newIdeContext(project), null));
    }

    /**
     * Package shop: actor Customer, use cases Order and Pay, subject Shop scoping Order and
     * Customer, Pay extending Order, Customer communicating with Order; the base model adds actor
     * Member specializing Customer and Order including Pay, the changed one adds actor Clerk and
     * names Pay "Payment".
     */
    private static void build(Facility facility, boolean changed) throws Exception {
        // The whole model is built in one transaction and becomes visible only at the commit at
        // the end.
        Transaction t = facility.startTransaction();
        TransactionObject shop = (TransactionObject) NamespaceUtil.findOrCreateNamespace("shop", t);
        TransactionObject customer = add(shop, "Customer", UCFacilityFacade.createActor(t, id("Customer")));
        TransactionObject order = add(shop, "Order", UCFacilityFacade.createUseCase(t, id("Order")));
        // In the changed model Pay is named "Payment" but keeps id("Pay"), so the comparison sees
        // the same element renamed.
        TransactionObject pay =
            add(shop, changed ? "Payment" : "Pay", UCFacilityFacade.createUseCase(t, id("Pay")));
        TransactionObject subject = add(shop, "Shop", UCFacilityFacade.createSubject(t, id("Shop")));
        // Only the subject gets this comment.
        UCFacilityFacade.addComment(t, subject, "uml_uc:Subject");
        if (changed) {
            add(shop, "Clerk", UCFacilityFacade.createActor(t, id("Clerk")));
        } else {
            TransactionObject member = add(shop, "Member", UCFacilityFacade.createActor(t, id("Member")));
            UCFacilityFacade.createGeneralization(t, member, customer);
            UCFacilityFacade.createInclude(t, order, pay);
        }
        // Both models get this extend. In the changed model it shows up as Payment's extend.
        UCFacilityFacade.createExtend(t, order, pay);
        // Only the communicate association is packaged and named, which is why it can be found as
        // shop.Communication1.
        add(shop, "Communication1", UCFacilityFacade.createCommunicate(t, order, customer));
        // This scope yields Order scope[shop.Shop] and puts Order in Shop's "of" list. The next
        // line does the same for Customer.
        UCFacilityFacade.createScope(t, order, subject);
        UCFacilityFacade.createScope(t, customer, subject);
        t.commit();
    }

    /** The creation arguments giving an element a UUID made from its (first) name. */
    private static Map<Object, URI> id(String name) {
        // nameUUIDFromBytes is deterministic, so id("Pay") gives the same UUID each time it is
        // called.
        return Map.of(MOFObject.UUID, URI.create("urn:uuid:" + UUID.nameUUIDFromBytes(name.getBytes())));
    }

    /**
     * Sets the name and appends the element to the package's packaged elements, then returns it so
     * calls can be chained.
     */
    private static TransactionObject add(TransactionObject pkg, String name, TransactionObject element) {
        element.set(NamedElement.NAME, name);
        // PACKAGED_ELEMENT comes back untyped, so the cast is unchecked.
        @SuppressWarnings("unchecked")
        ListSet<TransactionObject> elements =
            (ListSet<TransactionObject>) pkg.get(UMLPackage.PACKAGED_ELEMENT);
        elements.add(element);
        return element;
    }

    /** Each bean's full name with the full names its references point at. */
    private static Map<String, String> describe(Collection<TClassifier> beans) {
        // A TreeMap keeps the keys in full-name order, so a failed comparison reads in order.
        Map<String, String> described = new TreeMap<String, String>();
        for (TClassifier bean : beans) {
            String text = "sup" + names(bean.getSuperTypes()) + " scope" + names(bean.getScopes());
            // Only use cases get the inc, ext and com parts.
            if (bean instanceof TUseCase) {
                TUseCase useCase = (TUseCase) bean;
                text += " inc" + names(useCase.getIncludes()) + " ext" + names(useCase.getExtends())
                    + " com" + names(useCase.getCommunicates());
            }
            // Only subjects get the "of" part.
            if (bean instanceof TScope)
                text += " of" + names(((TScope) bean).getScopesOf());
            described.put(bean.getFullName(), text);
        }
        return described;
    }

    /**
     * Returns the referenced full names sorted, so the order of references in the arrays never
     * affects the result.
     */
    private static List<String> names(TReference[] references) {
        List<String> names = new ArrayList<String>();
        for (TReference reference : references)
            names.add(reference.getType().getFullName());
        names.sort(null);
        return names;
    }

    /** Each task as its type, its classifier (and the one it replaces) and its secondary tasks. */
    private static List<String> describeTasks(Collection<TransformTask> tasks) {
        // Each task becomes, for example, "USECASE shop.Payment (was shop.Pay) []".
        List<String> described = new ArrayList<String>();
        for (TransformTask task : tasks) {
            TBean primary = task.getUpdateTask().getPrimaryBean();
            TBean secondary = task.getUpdateTask().getSecondaryBean();
            String text = task.getType() + " " + ((TClassifier) primary).getFullName();
            // Only rename and update tasks have a secondary bean here.
            if (secondary != null)
                text += " (was " + ((TClassifier) secondary).getFullName() + ")";
            // A TreeSet sorts and removes duplicates, and prints as "[...]".
            TreeSet<String> secondaries = new TreeSet<String>();
            for (TransformTask s : task.getSecondaryTasks()) {
                TReference reference = (TReference) s.getUpdateTask().getPrimaryBean();
                // toString gives a prefix followed by the action. Stripping the prefix leaves
                // "add" or "delete".
                String action = s.getUpdateTask().getAction().toString().replace("ActionEnumeration: ", "");
                secondaries.add(action + " " + reference.getXmlType() + " "
                                + reference.getType().getFullName());
            }
            described.add(text + " " + secondaries);
        }
        // Sorting removes any dependence on the order in which the manager produced tasks.
        described.sort(null);
        return described;
    }
}

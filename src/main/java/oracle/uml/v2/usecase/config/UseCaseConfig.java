/*
 * Defines the node configuration for the Use Case shape. initConfig registers, after the
 * superclass setup, the extensions for sizing, preferences, overlay icon, template paths, view-as,
 * selection, in-place editing and delete helpers. The create methods supply the graphic bridge,
 * mediator, semantic model creator, property updater and delete handler. New use cases are built
 * inside a transaction that also adds a default extension point. Two static helpers test a
 * graphic, one by its shape config id and one by its model element's metaclass.
 */
package oracle.uml.v2.usecase.config;

import ilog.views.IlvGraphic;

import java.awt.Dimension;
import java.net.URL;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.ide.Context;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.controller.presentation.DefaultViewAsHandler;
import oracle.modeler.controller.presentation.ViewAsHandler;
import oracle.modeler.controller.select.DefaultSelectionType;
import oracle.modeler.controller.select.SelectionType;
import oracle.modeler.dif.NodeGraphicBridge;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.mof.config.AbstractFacilityObjectNodeConfig;
import oracle.modeler.mof.edit.interactor.FacilityObjectInPlaceEditorProvider;
import oracle.modeler.mof.edit.interactor.TextSignatureHelper;
import oracle.modeler.preference.BasePreferences;
import oracle.modeler.preference.DefaultPreferencesProvider;
import oracle.modeler.preference.PreferenceType;
import oracle.modeler.preference.PreferencesProvider;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.CreateContext;
import oracle.modeler.shape.config.GraphicPropertyUpdater;
import oracle.modeler.shape.config.NodeDefaultSizeSpecifier;
import oracle.modeler.shape.config.OverlayIconProvider;
import oracle.modeler.shape.config.SemanticModelCreator;
import oracle.modeler.shape.edit.InPlaceEditorProvider;
import oracle.modeler.shape.edit.InPlaceEditorProviderMap;
import oracle.modeler.uml.config.NodePropertyUpdater;
import oracle.modeler.uml.config.UseCaseGraphicBridge;
import oracle.modeler.uml.preference.UMLPreferences;
import oracle.mof.metamodel.MOFObject;
import oracle.mof.model.FacilityObject;
import oracle.mof.model.ListSet;
import oracle.mof.model.Transaction;
import oracle.mof.model.TransactionObject;
import oracle.uml.v2.metamodel.ExtensionPoint;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.PackageableElement;
import oracle.uml.v2.metamodel.UMLPackage;
import oracle.uml.v2.metamodel.UseCase;
import oracle.uml.v2.modeler.edit.HierarchySignatureHelper;
import oracle.uml.v2.modeler.features.FacilityObjectDeleteHandler;
import oracle.uml.v2.modeler.features.FacilityObjectDeleteHelperProvider;
import oracle.uml.v2.usecase.mediator.UseCaseMediator;
import oracle.uml.v2.usecase.preference.UseCasePreferences;

/**
 * The node configuration of the Use Case shape.
 * 
 * @see {@link ModelerConfig}
 */
public class UseCaseConfig extends AbstractFacilityObjectNodeConfig {
    // Minimum size of Use Case shape
    private static final Dimension MIN_SIZE = new Dimension(60, 20);
    // Preferred size of Use Case shape
    private static final Dimension PREF_SIZE = new Dimension(180, 60);
    /** Assistant for create a new Extension Point. */
    public static final String EXTENSION_POINT_COMPARTMENT =
        "ExtensionPointCompartment";
    /** Assistant for add a new Extension Point to Use Case List. */
    public static final String CREATE_EXTENSION_POINT =
        "CreateExtensionPoint";
    
    /**
     * The shape config id for UseCase
     */
    public static final String USECASE_ID = "uml:UseCase";

    /**
     * Checks only the shape config: a graphic with no config returns false, otherwise its id must
     * equal "uml:UseCase" exactly.
     */
    public static boolean isUseCase(IlvGraphic g) {
        ModelerConfig config = ModelerConfig.getConfig(g);
        if (config == null) {
            return false;
        }
        String id = config.getId();
        return id.equals(USECASE_ID);
    }

    public static boolean isUseCaseModel(IlvGraphic g) {
        // Unlike isUseCase, this resolves the referenced model element through the graphic's
        // modeler and IDE contexts and tests its metaclass. There are no null checks, so the
        // graphic must carry a context and an element reference that resolves.
        ModelerContext mc = ModelerContext.getContext(g);
        Context context = mc.getIdeContext();
        ElementReference ref = ElementReferenceManager.getElementReference(g);
        FacilityObject fo = ref.get(context);
        return fo.get(MOFObject.META_CLASS).isTypeOf(UseCase.ELEMENT$);
    }

    public UseCaseConfig() {
        // Binds this config to the UML UseCase metaclass.
        super(UseCase.ELEMENT$);
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        // Add the minimal and preferred size of Use case
        putExtension(NodeDefaultSizeSpecifier.class,
                     new UCDefaultSizeSpecifier(MIN_SIZE, PREF_SIZE));
        
        // Preferences are stored under the "uml-usecase" key, using the use case preference set
        // and only the presentation preference type.
        DefaultPreferencesProvider provider =
            new DefaultPreferencesProvider("uml-usecase",
                                           UseCasePreferences.UML_USECASE_PREFERENCES,
                                           new PreferenceType[] { BasePreferences.CS_PRESENTATION_TYPE });
        putExtension(PreferencesProvider.class, provider);

        // Register OverlayIconProvider for usecase
        // The overlay icon and template path providers are created first, then registered with
        // putExtension.
        OverlayIconProvider iconProvider =
            new UseCaseIconProvider();

        XHTMLTemplatePathProvider pathProvider =
            new UseCaseTemplatePathProvider();
        putExtension(XHTMLTemplatePathProvider.class, pathProvider);
        
        putExtension(OverlayIconProvider.class, iconProvider);

        // View-as handling uses the default handler bound to this config.
        putExtension(ViewAsHandler.class, new DefaultViewAsHandler(this));

        // One in-place editor map serves the shape's editable labels. The providers registered
        // below key it by the label names "name" and "package".
        InPlaceEditorProviderMap ipepm = new InPlaceEditorProviderMap();
        putExtension(InPlaceEditorProvider.class, ipepm);

        putExtension(SelectionType.class,
                     new DefaultSelectionType(getId()));

        // The name label is edited as plain text against NamedElement.NAME.
        ipepm.registerProvider(null,
                               "name",
                               new FacilityObjectInPlaceEditorProvider(new TextSignatureHelper(NamedElement.NAME)));

        // The package label is edited through a hierarchy signature built from the element's
        // namespace and the packaged element relation.
        ipepm.registerProvider(null,
                               "package",
                               new FacilityObjectInPlaceEditorProvider(new HierarchySignatureHelper(PackageableElement.NAMESPACE,
                                                                                                    UMLPackage.PACKAGED_ELEMENT)));
        // Delete helpers come from UCDeleteHelperProvider; the semantic delete handler itself is
        // created separately in createSemanticDeleteHandler.
        putExtension(FacilityObjectDeleteHelperProvider.class, new UCDeleteHelperProvider());

        putExtension(SelectionType.class,
                     new DefaultSelectionType(UseCaseConfig.class));
    }

    protected NodeGraphicBridge createGraphicBridge() {
        // The bridge gets one compartment name, the extension point compartment, and one assistant
        // name, the one for creating an extension point.
        return new UseCaseGraphicBridge(this,
                                        new String[] { EXTENSION_POINT_COMPARTMENT},
                                        new String[] { CREATE_EXTENSION_POINT });
    }

    // Create a UseCaseMediator
    protected Mediator createMediator() {
        return new UseCaseMediator(this);
    }

    protected SemanticModelCreator createSemanticModelCreator() {
        return new UseCaseModelCreator(this);
    }

    protected GraphicPropertyUpdater createGraphicPropertyUpdater() {
        // Preferences and graphic property names are passed in matching order, so SHOW_STEREOTYPE
        // pairs with "stereotype" and SHOW_PACKAGE with "package". A new preference needs its
        // property name at the same position.
        return new NodePropertyUpdater(this,
                                       new PreferenceDefinition[] {
                                          UMLPreferences.SHOW_STEREOTYPE,
                                          UMLPreferences.SHOW_PACKAGE },
                                       new String[] {
                                          "stereotype",
                                          "package" });
    }
    
    protected SemanticDeleteHandler createSemanticDeleteHandler() {
        return new FacilityObjectDeleteHandler();
    }

    private static class UseCaseIconProvider implements OverlayIconProvider {
        public URL getOverlayIcon() {
            // The path is resolved from the classpath root; Class.getResource returns null if the
            // SVG is not packaged.
            return getClass().getResource("/templates/usecase/UseCase.svg");
        }
    }

    private static class UseCaseModelCreator extends BaseSemanticModelCreator {
        /**
         * Base name handed to BaseSemanticModelCreator together with the UseCase metaclass.
         */
        private static final String BASE_NAME = "UseCase";
        
        UseCaseModelCreator(ModelerConfig config) {
            super(config, UseCase.ELEMENT$, BASE_NAME);
        }

        @Override
        protected TransactionObject createTransactionObject(CreateContext createContext,
                                                            Transaction transaction)
            throws Exception {
            
            // The base creator makes the use case within the given transaction, so the extension
            // point created next belongs to the same transaction.
            TransactionObject useCase =
                super.createTransactionObject(createContext, transaction);
            
            // Add a default extension point to the new use case
            TransactionObject ep = transaction.createInstance(ExtensionPoint.ELEMENT$);
                // The extension point list is read from the new use case through an unchecked
                // cast. The point is named "DefaultExtensionPoint" before being added, so every
                // use case made by this creator starts with that one extension point.
                ListSet<TransactionObject> extensionPoints =
                    (ListSet<TransactionObject>)useCase.get(UseCase.EXTENSION_POINT);
                ep.set(NamedElement.NAME, "DefaultExtensionPoint");
                extensionPoints.add(ep);
            
            return useCase;
        }
    }
    private static class UseCaseTemplatePathProvider
            implements XHTMLTemplatePathProvider {

        @Override
        public String getXHTMLTemplatePath(String paletteItemID) {
            // Only two palette ids have templates: "uml_uc:UseCaseCasual" gives "Casual.xhtml_usc"
            // and "uml_uc:UseCaseFullyDressed" gives "FullyDressed.xhtml_usc". Comparing from the
            // literal side means a null id does not throw.
            if ("uml_uc:UseCaseCasual".equals(paletteItemID)) {
                return "Casual.xhtml_usc";
            } else if ("uml_uc:UseCaseFullyDressed".equals(paletteItemID)) {
                return "FullyDressed.xhtml_usc";
            }
            // Any other id, including null, yields an empty string rather than null.
            return "";
        }
    }

}

/*
 * Configures the diagram node for UML actors. The constructor binds the node to the Actor
 * metaclass. initConfig first runs the base setup, then registers extensions for preferences,
 * view-as, default size, selection, in-place editing, overlay icon, XHTML template path and delete
 * help. Factory methods supply the graphic bridge, mediator, semantic model creator, delete
 * handler and property updater. The static isActor test lets other configs, such as the
 * communicate edge's end acceptor, check whether a graphic is an actor node.
 */
package oracle.uml.v2.usecase.config;

import ilog.views.IlvGraphic;

import java.awt.Dimension;
import java.net.URL;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.modeler.config.ModelerConfig;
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
import oracle.modeler.shape.config.GraphicPropertyUpdater;
import oracle.modeler.shape.config.NodeDefaultSizeSpecifier;
import oracle.modeler.shape.config.OverlayIconProvider;
import oracle.modeler.shape.config.SemanticModelCreator;
import oracle.modeler.shape.edit.InPlaceEditorProvider;
import oracle.modeler.shape.edit.InPlaceEditorProviderMap;
import oracle.modeler.uml.config.ActorGraphicBridge;
import oracle.modeler.uml.config.NodePropertyUpdater;
import oracle.modeler.uml.preference.UMLPreferences;
import oracle.uml.v2.metamodel.Actor;
import oracle.uml.v2.metamodel.NamedElement;
import oracle.uml.v2.metamodel.PackageableElement;
import oracle.uml.v2.metamodel.UMLPackage;
import oracle.uml.v2.modeler.edit.HierarchySignatureHelper;
import oracle.uml.v2.modeler.features.FacilityObjectDeleteHandler;
import oracle.uml.v2.modeler.features.FacilityObjectDeleteHelperProvider;
import oracle.uml.v2.usecase.mediator.ActorMediator;
import oracle.uml.v2.usecase.preference.UseCasePreferences;

public class ActorConfig extends AbstractFacilityObjectNodeConfig {

    /**
     * Minimum and preferred sizes are equal, so the default size specifier gets the same 60 by 90
     * box for both.
     */
    private static final Dimension MIN_SIZE  = new Dimension(60, 90);
    private static final Dimension PREF_SIZE = new Dimension(60, 90);

    /**
     * A graphic counts as an actor only when its config returns exactly this string from getId.
     */
    public static final String ID = "uml:Actor";

    /**
     * Returns false when no modeler config is attached to the graphic. Otherwise it compares the
     * config id with ID using equals, so spelling and case must match exactly.
     */
    public static boolean isActor(IlvGraphic graphic) {
        ModelerConfig config = ModelerConfig.getConfig(graphic);
        if (config == null) {
            return false;
        }
        String id = config.getId();
        return id.equals(ID);
    }

    /**
     * Passing the Actor metaclass to the base config ties this node type to actor facility
     * objects.
     */
    public ActorConfig() {
        super(Actor.ELEMENT$);
    }

    protected void initConfig() {
        // The base extensions are set up first, and the extensions below are added on top of them.
        super.initConfig();
        DefaultPreferencesProvider provider =
            new DefaultPreferencesProvider("uml-actor", UseCasePreferences.UML_ACTOR_PREFERENCES,
                                           new PreferenceType[] { BasePreferences.CS_PRESENTATION_TYPE });
        putExtension(PreferencesProvider.class, provider);
        putExtension(ViewAsHandler.class, new DefaultViewAsHandler(this));
        putExtension(NodeDefaultSizeSpecifier.class, new UCDefaultSizeSpecifier(MIN_SIZE, PREF_SIZE));
        putExtension(SelectionType.class, new DefaultSelectionType(getId()));
        // The map is registered as the extension first and filled afterwards. Because the same
        // instance is stored, the providers registered below still take effect.
        InPlaceEditorProviderMap inPlaceEditorProviders = new InPlaceEditorProviderMap();
        putExtension(InPlaceEditorProvider.class, inPlaceEditorProviders);
        putExtension(OverlayIconProvider.class, new ActorIconProvider());
        putExtension(SelectionType.class, new DefaultSelectionType(ActorConfig.class));
        // The "name" editor edits the element's NamedElement.NAME as plain text. The "package"
        // editor edits the owning namespace through the namespace and packaged-element properties.
        inPlaceEditorProviders.registerProvider(null, "name",
                                                new FacilityObjectInPlaceEditorProvider(new TextSignatureHelper(NamedElement.NAME)));
        inPlaceEditorProviders.registerProvider(null, "package",
                                                new FacilityObjectInPlaceEditorProvider(new HierarchySignatureHelper(PackageableElement.NAMESPACE,
                                                                                                                     UMLPackage.PACKAGED_ELEMENT )));
        putExtension(XHTMLTemplatePathProvider.class, new ActorTemplatePathProvider());
        putExtension(FacilityObjectDeleteHelperProvider.class, new UCDeleteHelperProvider());
    }

    protected NodeGraphicBridge createGraphicBridge() {
        return new ActorGraphicBridge(this);
    }

    protected Mediator createMediator() {
        return new ActorMediator(this);
    }

    protected SemanticModelCreator createSemanticModelCreator() {
        return new ActorModelCreator(this);
    }

    protected SemanticDeleteHandler createSemanticDeleteHandler() {
        return new FacilityObjectDeleteHandler();
    }

    /**
     * Each preference is paired with the sub-graphic name at the same index: SHOW_STEREOTYPE with
     * "stereotype" and SHOW_PACKAGE with "package". The two arrays must keep the same length and
     * order.
     */
    protected GraphicPropertyUpdater createGraphicPropertyUpdater() {
        return new NodePropertyUpdater(this, new PreferenceDefinition[] {
                                       UMLPreferences.SHOW_STEREOTYPE, UMLPreferences.SHOW_PACKAGE },
                                       new String[] { "stereotype",
                                                      "package" });
    }

    /**
     * Names new actors from the base name "Actor" through BaseSemanticModelCreator. That class
     * makes the name unique within the target namespace and adds the new element there.
     */
    private static class ActorModelCreator extends BaseSemanticModelCreator {

        private static final String BASE_NAME = "Actor";

        ActorModelCreator(ModelerConfig config) {
            super(config, Actor.ELEMENT$, BASE_NAME);
        }
    }

    private static class ActorIconProvider implements OverlayIconProvider {

        public URL getOverlayIcon() {
            // The resource path is absolute on the classpath, and getResource returns null when
            // the SVG is not packaged.
            return getClass().getResource("/templates/usecase/ActorOverlay.svg");
        }
    }

    private static class ActorTemplatePathProvider implements XHTMLTemplatePathProvider {

        /**
         * Ignores the palette item id and returns the same template path for every item.
         */
        public String getXHTMLTemplatePath(String paletteItemId) {
            return "Actor.xhtml_act";
        }
    }
}

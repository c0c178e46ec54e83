/*
 * Configures the use case modeler component. During configuration it registers a use case element
 * reference creator for the UML metamodel, along with a diagram extension that supplies a JavaDoc
 * provider. During install it adds a drop sub-handler for dropped MOF nodes. That handler accepts
 * a node only when UCElementReferenceCreator yields a non-empty config id for one of its root
 * facility objects. It then builds one element reference per root object through the root config's
 * ElementReferenceFactory.
 */
package oracle.uml.v2.usecase.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.framework.dragdrop.DiagramDropPlugin;
import oracle.diagram.framework.dragdrop.handler.ModularDropHandler;
import oracle.diagram.framework.dragdrop.handler.SelectionPreference;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.datatransfer.TransferableContext;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.javatools.util.BundleLoader;
import oracle.modeler.config.DiagramExtension;
import oracle.modeler.config.ExtensionCombiner;
import oracle.modeler.config.ModelerComponent;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mof.dnd.AbstractMOFNodeDropHandler;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.shape.config.DiagramJavaDocProvider;
import oracle.mof.cmof.CMOFPackage;
import oracle.mof.cmof.CMOFTag;
import oracle.mof.ide.addin.MOFHook;
import oracle.mof.ide.addin.MOFNode;
import oracle.mof.model.FacilityObject;
import oracle.uml.v2.usecase.ref.UCElementReferenceCreator;

/**
 * This component provides usecase specific shape info along with the drop handler.
 */
public class UseCaseComponent extends ModelerComponent {

    /**
     * Resource bundle for this source.
     */
    protected static final ResourceBundle RB =
        BundleLoader.getBundle("oracle.uml.v2.usecase.res.ModelerResource");

    @Override
    protected void initConfig() {
        // getExtension is called after the superclass setup, and its result is used below without
        // a null check, so this config relies on a factory being present.
        super.initConfig();
        ElementReferenceFactory erf =
            this.getExtension(ElementReferenceFactory.class);

        // Find the UML metamodel and register the creator
        MOFHook hook = MOFHook.getHook();
        // Each loaded metamodel is examined, and a metamodel with no nsPrefix tag is skipped by
        // the null check. Only metamodels whose prefix equals "uml" get the creator under the key
        // "uml_uc". If none match, nothing is registered.
        for (CMOFPackage mm : hook.getMetaModelManager().getMetaModels()) {
            CMOFTag prefixTag = mm.getTag("org.omg.xmi.nsPrefix");
            if (prefixTag != null && "uml".equals(prefixTag.getValue())) {
                erf.registerCreator("uml_uc", 
                                    new UCElementReferenceCreator(mm));
            }
        }
        
        // Registers a diagram extension whose only contribution is the use case JavaDoc provider.
        putExtension(DiagramExtension.class, new JavaDocDiagramExtension());
    }

    @Override
    public void install(DiagramContext context) {
        // Both lookups are used without a null check, so install expects a drop plugin with a
        // modular handler for the transferable context flavor.
        DiagramDropPlugin dp =
            context.getPlugin(DiagramDropPlugin.class);
        ModularDropHandler mdh =
            (ModularDropHandler)dp.getDropHandler(TransferableContext.contextFlavor);
        
        ModelerConfig rootGroup = this.getRootConfig();
        // The sub-handler keeps the root config and fetches the ElementReferenceFactory from it
        // when a drop creates references. Registration happens before the superclass install runs.
        mdh.registerSubHandler(new UCNodeDropHandler(rootGroup));
        super.install(context);
    }

    private static class UCNodeDropHandler extends AbstractMOFNodeDropHandler {
        UCNodeDropHandler(ModelerConfig config) {
            super(config);
        }

        /**
         * Restricts the handler to the technology registered under the id "UML"; the returned
         * array always holds exactly one entry.
         */
        public TechId[] getFilterTechIds() {
            TechnologyRegistry techRegistry =
                TechnologyRegistry.getInstance();
            TechId techId =
                techRegistry.getTechId("UML");
            return new TechId[] { techId };
        }

        public String getName() {
            return RB.getString("UsecaseDropHandler.name");
        }

        public String getDescription() {
            return RB.getString("UsecaseDropHandler.description");
        }

        public SelectionPreference getSelectionPreference(Context context) {
            // The same DIAGRAM preference is returned whatever the context.
            return SelectionPreference.DIAGRAM;
        }

        /**
         * Returns true if a node is a supported kind of facility object,
         * it has at least one root facility object, and that root facility
         * object has an element reference creator registered.
         * @param object a dropped object
         * @return true if handled
         */
        @Override
        public boolean interested(Object object) {
            if (super.interested(object)) {
                try { 
                    // A non-MOFNode object lands in the catch and yields false, as does any
                    // failure while reading root objects or config ids. Root objects here come
                    // from the IDE's active project, not the diagram's project. The first root
                    // object with a non-empty config id accepts the drop, and an empty array falls
                    // through to false.
                    MOFNode node = (MOFNode) object;
                    FacilityObject[] fos =
                      node.getRootFacilityObjects(Ide.getActiveProject());
                    for (FacilityObject fo : fos) { 
                        String id = UCElementReferenceCreator.getConfigID(fo);
                        if (!id.isEmpty())
                            return true;
                    }
                } 
                catch (Exception ex) {
                  return false;
                }
            }
            return false;
        }

        /**
         * See {@link AbstractMOFNodeDropHandler}.
         */
        protected ElementReference[] createElementReferences(DiagramContext dc,
                                                             Object dropObject)
            throws Exception {
            ElementReferenceFactory erf =
                getConfig().getExtension(ElementReferenceFactory.class);
            MOFNode node = (MOFNode)dropObject;
            // Root facility objects are resolved against the project of the diagram's IDE context.
            // One reference is added per root object, in array order, into a list presized to that
            // count.
            FacilityObject[] fos =
                node.getRootFacilityObjects(ModelerContext.getContext(dc).getIdeContext().getProject());
            List<ElementReference> refs = new ArrayList<ElementReference>(fos.length);
            for (FacilityObject fo : fos) {
                ElementReference ref =
                    UCElementReferenceCreator.createFromElement(erf, fo);
                refs.add(ref);
            }
            return refs.toArray(new ElementReference[refs.size()]);
        }
        
    }
    
    private static class JavaDocDiagramExtension implements DiagramExtension {
        public Map<Class<?>, Object> getExtensions(ModelerConfig diagramConfig) {
            Map<Class<?>, Object> extensions =
                new HashMap<Class<?>, Object>();
            // A new map is built on every call, holding only the JavaDoc provider keyed by
            // DiagramJavaDocProvider.
            extensions.put(DiagramJavaDocProvider.class, new UCDiagramJavaDocProvider());
            return extensions;
        }

        public Set<ExtensionCombiner<?>> getCombiners() {
            // No combiners are supplied; each call returns a fresh empty set.
            return new HashSet<ExtensionCombiner<?>>();
        }
    }
}

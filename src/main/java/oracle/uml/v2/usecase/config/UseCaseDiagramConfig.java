/*
 * Configures the use case diagram type. After the base setup, it adds a diagram extension that
 * supplies a preference defaults provider created with the key "usecase_diagram" and no extension
 * combiners.
 */
package oracle.uml.v2.usecase.config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.modeler.config.DiagramExtension;
import oracle.modeler.config.ExtensionCombiner;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.preference.DefaultPreferenceDefaultsProvider;
import oracle.modeler.preference.PreferenceDefaultsProvider;

/**
 * The config object for the use case diagram type.
 * 
 * @see {@link ModelerConfig}
 */
public class UseCaseDiagramConfig extends ModelerConfig {
    public UseCaseDiagramConfig() {
        super();
    }


    @Override
    protected void initConfig() {
        super.initConfig();
        
        putExtension(DiagramExtension.class, new UMLDiagramExtension());
    }

    private static class UMLDiagramExtension implements DiagramExtension {
        public Map<Class<?>, Object> getExtensions(ModelerConfig diagramConfig) {
            Map<Class<?>, Object> extensions =
                new HashMap<Class<?>, Object>();
            // A new map is built on each call, holding only the defaults provider keyed by
            // PreferenceDefaultsProvider.
            extensions.put(PreferenceDefaultsProvider.class, new DefaultPreferenceDefaultsProvider("usecase_diagram"));
            return extensions;
        }

        public Set<ExtensionCombiner<?>> getCombiners() {
            // Returns a fresh empty set, so no combiners apply.
            return new HashSet<ExtensionCombiner<?>>();
        }
    }
}

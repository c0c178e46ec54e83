// Stand-in for the host IDE's SemanticModelCreator: makes the model element of a shape the user
// adds, and the element reference the shape keeps.
package oracle.modeler.shape.config;

import oracle.modeler.ref.ElementReference;

public interface SemanticModelCreator {
    ElementReference createSemanticModel(CreateContext createContext) throws Exception;
}

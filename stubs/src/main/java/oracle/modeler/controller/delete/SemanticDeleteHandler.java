// Stand-in for the host IDE's SemanticDeleteHandler: deletes the model elements of deleted shapes.
package oracle.modeler.controller.delete;

import ilog.views.IlvGraphic;

import oracle.modeler.config.ModelerContext;

public interface SemanticDeleteHandler {
    void delete(ModelerContext context, IlvGraphic[] graphics) throws Exception;
}

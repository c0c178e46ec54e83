// Stand-in for the host IDE's AbstractModelerConfig: a shape config whose initConfig puts the parts
// the host works a shape through, each made by its create* factory (none where it gives null).
package oracle.modeler.config;

import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.dif.EndFinder;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.shape.config.GraphicPropertyUpdater;
import oracle.modeler.shape.config.SemanticModelCreator;

public abstract class AbstractModelerConfig extends ModelerConfig {
    @Override
    protected void initConfig() {
        super.initConfig();
        putExtension(Mediator.class, createMediator());
        putExtension(SemanticModelCreator.class, createSemanticModelCreator());
        putExtension(GraphicPropertyUpdater.class, createGraphicPropertyUpdater());
        putExtension(StructureDataCreator.class, createStructureDataCreator());
        putExtension(EndFinder.class, createEndFinder());
        putExtension(SemanticDeleteHandler.class, createSemanticDeleteHandler());
    }

    protected Mediator createMediator() {
        return null;
    }

    protected SemanticModelCreator createSemanticModelCreator() {
        return null;
    }

    protected GraphicPropertyUpdater createGraphicPropertyUpdater() {
        return null;
    }

    protected StructureDataCreator createStructureDataCreator() {
        return null;
    }

    protected EndFinder createEndFinder() {
        return null;
    }

    protected SemanticDeleteHandler createSemanticDeleteHandler() {
        return null;
    }
}

// Stand-in for the host IDE's DefaultViewAsHandler: the presentations of one config's shapes.
package oracle.modeler.controller.presentation;

import oracle.modeler.config.ModelerConfig;

public class DefaultViewAsHandler implements ViewAsHandler {
    public DefaultViewAsHandler(ModelerConfig config) {
    }
}

// Stand-in for the host IDE's ViewAsHandler: switches a shape between its presentations.
package oracle.modeler.controller.presentation;

public interface ViewAsHandler {
}

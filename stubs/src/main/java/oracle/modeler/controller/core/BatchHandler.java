// Stand-in for the host IDE's BatchHandler: a command over a batch of selected objects.
package oracle.modeler.controller.core;

public class BatchHandler {
    /** One selected object of a batch. */
    public static class SelectedObject<T> {
        public SelectedObject(T object) {
        }
    }
}

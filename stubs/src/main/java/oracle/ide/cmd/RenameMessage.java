// Stand-in for the host IDE's RenameMessage: tells the IDE's views that a node is being renamed or was
// renamed. No part of the stand-in host keeps views to tell, so the messages go nowhere.
package oracle.ide.cmd;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.Project;

public final class RenameMessage {
    private RenameMessage() {
    }

    public static void firePreChildRenamed(Project project, Context context) {
    }

    public static void fireChildRenamed(Project project, URL oldURL, Node node, Context context) {
    }

    public static void fireObjectRenamed(Node node, URL oldURL, Node renamed, Context context) {
    }
}

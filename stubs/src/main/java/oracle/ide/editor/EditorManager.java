// Stand-in for the host IDE's EditorManager: the editors open on nodes. The stand-in host opens no
// editors, so none are found and none are closed.
package oracle.ide.editor;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;

public class EditorManager {
    private static final EditorManager s_manager = new EditorManager();

    public static EditorManager getEditorManager() {
        return s_manager;
    }

    public List<Object> findEditors(Context context) {
        return new ArrayList<Object>();
    }

    public void closeEditors(List<Object> editors) {
    }
}

// Stand-in for the host IDE's DirtyResourceTracker: tracks the model resources of a storage manager
// that change while migrating, to save them afterwards. The stand-in's model is kept in memory
// (see StorageManager), so no resource becomes dirty and there is nothing to save.
package oracle.uml.v2.migration.artifact;

import oracle.mof.persistence.StorageManager;

public class DirtyResourceTracker {
    public DirtyResourceTracker(StorageManager storageManager) {
    }

    public void start() {
    }

    public void saveDirtyResources() {
    }
}

// Stand-in for the host IDE's model persistence manager: holds the storage manager.
package oracle.mof.persistence;

public class PersistenceManager {
    private final StorageManager m_storageManager = new StorageManager();

    public StorageManager getStorageManager() {
        return m_storageManager;
    }
}

// Stand-in for the host IDE's model storage manager: where the model's resources are stored. The
// stand-in keeps the model in memory, so there is nothing stored to track.
package oracle.mof.persistence;

public class StorageManager {
}

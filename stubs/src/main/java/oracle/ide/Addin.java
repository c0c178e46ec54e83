// Stand-in for the host IDE's Addin: an extension part the host creates and initializes at start.
package oracle.ide;

public interface Addin {
    void initialize();
}

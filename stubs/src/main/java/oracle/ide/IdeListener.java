// Stand-in for the host IDE's IdeListener: told when the host's addins are loaded and its main window opens or closes.
package oracle.ide;

public interface IdeListener {
    void addinsLoaded(IdeEvent e);

    void mainWindowOpened(IdeEvent e);

    void mainWindowClosing(IdeEvent e);
}

// Stand-in for the host IDE's Element: an item of the IDE (a navigator node, ...).
package oracle.ide.model;

public interface Element {
}

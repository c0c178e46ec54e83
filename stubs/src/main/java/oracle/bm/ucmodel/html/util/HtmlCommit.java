// Stand-in for the host IDE's HtmlCommit: one pending change to a page, to commit, roll back or undo.
package oracle.bm.ucmodel.html.util;

public interface HtmlCommit {
    void commit() throws Exception;

    void rollback() throws Exception;

    void undo() throws Exception;
}

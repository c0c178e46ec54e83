// Stand-in for the host IDE's alert Util: turns an exception into an alert exception to show.
package oracle.bm.util.alert;

public final class Util {
    private Util() {
    }

    /** The exception itself when it is a CWException, else a CWException caused by it. */
    public static CWException returnException(Exception ex) {
        if (ex instanceof CWException)
            return (CWException) ex;
        CWException cwe = new CWException();
        cwe.initCause(ex);
        return cwe;
    }
}

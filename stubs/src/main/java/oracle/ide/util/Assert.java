// Stand-in for the host IDE's Assert: debugging output and assertion failures.
package oracle.ide.util;

public final class Assert {
    private Assert() {
    }

    public static void println(String message) {
        System.err.println(message);
    }

    public static void printStackTrace(Throwable t) {
        t.printStackTrace();
    }

    public static void fail(Throwable t) {
        throw new AssertionError(t);
    }
}

// Stand-in for the host IDE's FeedbackManager: reports unexpected exceptions (to standard error).
package oracle.ide.feedback;

public final class FeedbackManager {
    private FeedbackManager() {
    }

    public static void reportException(Throwable t) {
        t.printStackTrace();
    }
}

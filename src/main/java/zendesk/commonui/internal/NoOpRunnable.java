package zendesk.commonui.internal;

/**
 * An empty runnable.
 */
public class NoOpRunnable implements Runnable {
    /**
     * Does nothing, so it can stand in wherever a Runnable is required but no action is wanted.
     */
    @Override
    public void run() {
        //noop
    }
}

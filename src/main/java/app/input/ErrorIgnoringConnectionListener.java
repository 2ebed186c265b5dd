package app.input;

/**
 * Errors from the retry request are dropped.
 */
public class ErrorIgnoringConnectionListener implements d.a.c.t.a_2 {
    public ErrorIgnoringConnectionListener(ConnectionRetryClickListener retryListener) {
    }

    @Override
    public void b(d.a.c.x requestError) {
    }
}

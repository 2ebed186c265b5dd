package app.input;

/**
 * Touch layout request errors are dropped; no retry or message follows.
 */
public class ErrorIgnoringListenerForTouchLayout implements d.a.c.t.a_2 {
    public ErrorIgnoringListenerForTouchLayout(TouchLayoutController controller) {
    }

    @Override
    public void b(d.a.c.x requestError) {
    }
}

package app.input;

/**
 * Request error listener that drops every error without any action.
 */
public class ErrorIgnoringListener implements d.a.c.t.a_2 {
    public ErrorIgnoringListener(TouchLayoutController controller) {
    }

    @Override
    public void b(d.a.c.x error) {
    }
}

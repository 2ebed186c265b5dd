package app.ui.listeners;

import com.gartaren.remotrcloud.activities.TouchEditorActivity;

/**
 * Ignores request errors. The activity argument is not kept.
 */
public class LoginNoopErrorCallback implements d.a.c.t.a_2 {

    public LoginNoopErrorCallback(final TouchEditorActivity activity) {}

    @Override
    public void b(d.a.c.x error) {
    }
}

package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

/**
 * Logs the failure message, using a fixed text when the error carries none, so the log call never
 * gets a null message.
 */
public class ConnectionErrorListener implements d.a.c.t.a_2 {
    public ConnectionErrorListener(ConnectionActivity connectionActivity) {
    }

    @Override
    public void b(d.a.c.x volleyError) {
        String message = volleyError.getMessage();
        if (message == null) {
            message = "Downloading gamepad mapping failed";
        }
        // Logs at level 4 under the "ConnectionActivity" tag; the activity passed to the
        // constructor is not kept.
        d.c.a.a_2.f(4, "ConnectionActivity", message);
    }
}

package app.ui.listeners;

import android.util.Log;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

public class GamepadMappingNotSavedCallback implements d.a.c.t.a_2 {
    public GamepadMappingNotSavedCallback(ConnectionActivity activity) {
    }

    @Override
    public void b(final d.a.c.x x) {
        // Failure only logs; nothing is retried or shown.
        d.c.a.a_2.f(Log.INFO, "ConnectionActivity", "Gamepad mapping not saved");
    }
}

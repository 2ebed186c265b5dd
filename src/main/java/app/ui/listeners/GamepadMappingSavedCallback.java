package app.ui.listeners;

import android.util.Log;

import com.gartaren.remotrcloud.activities.ConnectionActivity;
import com.gartaren.remotrcloud.models.DefaultResponseModel;

public class GamepadMappingSavedCallback implements d.a.c.t.b_2 {
    public GamepadMappingSavedCallback(ConnectionActivity activity) {
    }

    @Override
    public void n(Object x) {
        DefaultResponseModel r = (DefaultResponseModel) x;
        // The response is cast only as a type check; only a log entry is written.
        d.c.a.a_2.f(Log.INFO, "ConnectionActivity", "Gamepad mapping saved");
    }
}

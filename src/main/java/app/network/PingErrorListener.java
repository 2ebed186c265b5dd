/*
 * Turns a failed nearest-server lookup into a fixed message on the pinger's ErrorListener, and
 * does nothing when none is set.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PingErrorListener implements Response.ErrorListener {
    public final ServerPinger pinger;

    public PingErrorListener(ServerPinger pinger) {
        this.pinger = pinger;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (pinger.errorListener != null) pinger.errorListener.onError("An error occurred while searching nearest server");
    }
}

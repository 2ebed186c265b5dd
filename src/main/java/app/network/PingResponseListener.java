/*
 * Handles the nearest-server lookup: it expects a PingServerModel, stores its IP and region code
 * on the pinger, then starts the ping series with sendPing.
 */
package app.network;

import com.gartaren.remotrcloud.models.PingServerModel;

import com.android.volley.Response;

public class PingResponseListener implements Response.Listener {
    public final ServerPinger pinger;

    public PingResponseListener(ServerPinger pinger) {
        this.pinger = pinger;
    }

    @Override
    public void onResponse(Object response) {
        PingServerModel pingServer = (PingServerModel) response;
        // If the model or its IP is null, it reports the fixed error message instead and sends no
        // ping.
        if (pingServer == null || pingServer.getIp() == null) {
            if (pinger.errorListener != null) pinger.errorListener.onError("An error occurred while searching nearest server");
            return;
        }

        pinger.ip = pingServer.getIp();
        pinger.regionCode = pingServer.getRegionCode();

        String message = "Ping ip: " + pinger.ip;

        pinger.sendPing();
    }
}

/*
 * Times one round trip to a server. The clock and a Firebase Performance trace start when Volley
 * asks for the headers and stop when the reply is parsed. The elapsed milliseconds become the
 * string result.
 */
package app.network;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PingRequest extends StringRequest {
    public long startTime;
    public Trace pingTrace = FirebasePerformance.getInstance().newTrace("ping_trace");

    public PingRequest(ServerPinger pinger, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        pingTrace.stop();
        long endTime = System.currentTimeMillis();
        String result = "" + (endTime - startTime);
        // The body is ignored, and the null cache entry keeps the result out of Volley's cache.
        return Response.success(result, null);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Connection", "Keep-Alive");

        pingTrace.start();

        // Set last, just before the headers go out, so the work above is not counted in the time.
        startTime = System.currentTimeMillis();
        return headerMap;
    }
}

/*
 * Measures latency to the nearest game server in two stages. startSearch queues a lookup request
 * from RequestFactory; its listeners store the server's IP and region here and then call sendPing.
 * Each ping reply arrives at onResponse, which records the milliseconds and sends the next ping
 * until 15 results exist. It then reports a PingStats to the progress listener, followed by an
 * average, minimum and maximum summary. Every request carries the tag PingTest, so a failed ping
 * cancels all outstanding ones at once.
 */
package app.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ServerPinger implements Response.ErrorListener, Response.Listener {
    /**
     * Ping times in milliseconds, cleared by startSearch; a stored -1 is treated as a lost ping.
     */
    public List<Integer> results = Collections.synchronizedList(new ArrayList<Integer>(15));
    public RequestQueue requestQueue;
    public RequestFactory serverService;
    public ErrorListener errorListener;
    public ProgressListener progressListener;
    public String ip;
    public String regionCode;

    @Inject
    public ServerPinger(RequestQueue requestQueue, RequestFactory serverService) {
        this.requestQueue = requestQueue;
        this.serverService = serverService;
    }

    public void startSearch() {
        results.clear();
        PingResponseListener listener = new PingResponseListener(this);
        PingErrorListener errorListener = new PingErrorListener(this);
        Request request = serverService.pingServer(listener, errorListener);
        request.setTag("PingTest");
        requestQueue.add(request);
    }

    public final void sendPing() {
        // The ping port is a setting, 7777 unless the system property ping.port says otherwise.
        String port = System.getProperty("ping.port", "7777");
        String message = "Sending request " + ip + ":" + port;

        // Each ping goes to that port of the looked-up IP, and this pinger itself acts as the
        // listener for both success and error.
        PingRequest pingRequest = new PingRequest(this, Request.Method.GET, "http://" + ip + ":" + port, ServerPinger.this, ServerPinger.this);
        // One attempt with a 1000 ms timeout and no retries, so a slow server fails at once
        // instead of being retried.
        pingRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 0, 1.0f));
        pingRequest.setTag("PingTest");
        requestQueue.add(pingRequest);
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        String message = "Ping " + result;

        results.add(Integer.valueOf(result));
        if (progressListener != null) progressListener.onProgress(results.size());

        int COUNT_TO_CALC = 15;
        // Pings run one after another: the next is sent only when the previous reply arrives.
        if (results.size() < COUNT_TO_CALC) {
            sendPing();
        } else {
            List<Integer> pingsCopy = new ArrayList<>(results);

            PingStats pingStats = new PingStats();
            pingStats.region = regionCode;

            // Lost pings (-1) count as 0 in the reported list
            pingStats.pings = new ArrayList<>(pingsCopy);
            Collections.replaceAll(pingStats.pings, -1, 0);

            int sum = 0;
            List<Integer> pingsForAverage = new ArrayList<>(pingsCopy);
            pingsForAverage.removeAll(Collections.singleton(-1));

            for (int ping : pingsForAverage) sum += ping;
            // For example, pings 30, 50 and 45 give 125 / 3 = 41.67, truncated to 41.
            pingStats.averageLatency = (int) (sum / (float) pingsForAverage.size());

            int minDifference = pingsForAverage.size() < 2 ? 0 : 0;
            int maxDifference = pingsForAverage.size() < 2 ? 0 : 0;
            if (pingsForAverage.size() >= 2) {
                sum = 0;
                for (int i = 0; i < pingsForAverage.size() - 1; i++) sum += Math.abs(pingsForAverage.get(i) - pingsForAverage.get(i + 1));
                // The mean difference between neighbouring pings; for example, 10, 20, 40 gives
                // (10 + 20) / 2 = 15.
                minDifference = (int) (sum / (float) (pingsForAverage.size() - 1));

                // This loop finds the largest gap between neighbouring pings. For 30, 50, 45 the
                // gaps are 20 and 5, so maxJitter is 20 and jitter is 25 / 2 = 12.
                for (int i = 0; i < pingsForAverage.size() - 1; i++) {
                    int absDifference = Math.abs(pingsForAverage.get(i) - pingsForAverage.get(i + 1));
                    if (maxDifference < absDifference) maxDifference = absDifference;
                }
            }
            pingStats.jitter = minDifference;
            pingStats.maxJitter = maxDifference;

            progressListener.onResults(pingStats);


            sum = 0;
            int countLost = 0;
            long min = Long.MAX_VALUE;
            long max = 0;
            // Only the first 15 results are read. The average divides the sum of non-lost pings by
            // 15, so each lost ping counts as 0, while min and max skip lost ones.
            for (int i = 0; i < COUNT_TO_CALC; i++) {
                long ping = results.get(i);
                if (ping == -1) countLost++;
                else {
                    sum += ping;
                    if (ping > max) max = ping;
                    if (ping < min) min = ping;
                }
            }
            int average = sum / COUNT_TO_CALC;
            int loss = countLost * 100 / COUNT_TO_CALC;

            if (progressListener != null) progressListener.onSummary(average, min, max);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Cancels every queued ping and lookup tagged PingTest before passing the error message
        // on.
        requestQueue.cancelAll("PingTest");
        errorListener.onError(error.getMessage());
    }

    /**
     * Results of one series: the region code, every ping with lost ones as 0, the mean latency,
     * and the mean and largest difference between successive pings, in ms.
     */
    public class PingStats {
        public String region;
        public int averageLatency;
        public int jitter;
        public List<Integer> pings;
        public int maxJitter;

        public int getMaxJitter() {
            return maxJitter;
        }
    }

    /**
     * onProgress gets the count of pings so far, then onResults gets the PingStats, then onSummary
     * gets the average, minimum and maximum.
     */
    public interface ProgressListener {
        void onSummary(long avgPing, long minPing, long maxPing);

        void onResults(PingStats result);

        void onProgress(int counter);
    }

    public interface ErrorListener {
        void onError(String error);
    }
}

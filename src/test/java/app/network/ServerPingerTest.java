/*
 * Feeds ServerPinger fifteen answer bodies through onResponse by hand and checks what its
 * ProgressListener is told. The queue is never started, so nothing reaches a network, and the
 * figures depend only on the bodies given.
 */
package app.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerPingerTest {
    @Test
    public void figuresOfFifteenPings() {
        // A queue that is never started: the pings it is handed are not sent.
        ServerPinger pinger = new ServerPinger(new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())), null);
        // Arrays are used because the anonymous listener may only capture effectively final
        // locals.
        ServerPinger.PingStats[] stats = {null};
        long[] summary = new long[3];
        int[] progress = {0};
        pinger.progressListener = new ServerPinger.ProgressListener() {
            public void onSummary(long avgPing, long minPing, long maxPing) {
                summary[0] = avgPing;
                summary[1] = minPing;
                summary[2] = maxPing;
            }

            public void onResults(ServerPinger.PingStats result) {
                stats[0] = result;
            }

            public void onProgress(int counter) {
                progress[0] = counter;
            }
        };
        pinger.onResponse("10");
        for (int i = 0; i < 14; i++) {
            pinger.onResponse("80");
        }
        // onProgress gets the count of answers so far, which is 15 after the last one.
        assertEquals(15, progress[0]);
        // The average is (10 + 14 × 80) / 15 = 1130 / 15 = 75.33, reported as 75.
        assertEquals(75, stats[0].averageLatency);
        // One step of 70 ms among 14 neighbouring pairs.
        assertEquals(5, stats[0].jitter);
        // The largest single step between neighbours, 80 − 10.
        assertEquals(70, stats[0].getMaxJitter());
        // Average, minimum and maximum, in the order onSummary passes them: 75, then the lone 10,
        // then 80.
        assertArrayEquals(new long[] {75, 10, 80}, summary);
    }
}

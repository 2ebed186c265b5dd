/*
 * Wraps another backoff strategy and scales each delay it returns by a random factor around one,
 * so repeated calls for the same attempt give varying delays.
 */
package answers.events;

import io.fabric.sdk.android.services.concurrency.internal.Backoff;

import java.util.Random;

public class JitteredBackoff implements Backoff {
    public final Backoff backoffStrategy;
    public final double jitterPercent;
    public final Random random;

    public JitteredBackoff(Backoff backoff, double jitterPercent) {
        Random random = new Random();
        // The range check runs before the null check, so an out-of-range percent throws
        // IllegalArgumentException even when backoff is null.
        if (jitterPercent < 0.0d || jitterPercent > 1.0d) {
            throw new IllegalArgumentException("jitterPercent must be between 0.0 and 1.0");
        } else if (backoff != null) {
            this.backoffStrategy = backoff;
            this.jitterPercent = jitterPercent;
            this.random = random;
        } else {
            throw new NullPointerException("backoff must not be null");
        }
    }

    @Override
    public long getDelayMillis(int getAttemptCount) {
        // Random factor in [1 - jitter, 1 + jitter) applied to the wrapped delay.
        double jitterFactor = (1.0d - this.jitterPercent) + (((this.jitterPercent + 1.0d) - (1.0d - this.jitterPercent)) * this.random.nextDouble());
        double backoffMillis = (double) this.backoffStrategy.getDelayMillis(getAttemptCount);
        // Example: jitter 0.1, wrapped delay 1000 ms and nextDouble 0.25 give a factor of 0.9 +
        // 0.2 * 0.25 = 0.95, so 950 ms; the long cast drops any fraction.
        return (long) (backoffMillis * jitterFactor);
    }
}

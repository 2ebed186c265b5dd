// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.concurrency.internal;

/** How many tries have failed in a row, and the backoff that turns that into a wait. */
public class RetryState {
    public final int retryCount;
    public final Backoff backoff;

    public RetryState(int retryCount, Backoff backoff) {
        this.retryCount = retryCount;
        this.backoff = backoff;
    }

    public RetryState initialRetryState() {
        return new RetryState(0, backoff);
    }

    public RetryState nextRetryState() {
        return new RetryState(retryCount + 1, backoff);
    }
}

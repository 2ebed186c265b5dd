package answers.events;

public class RetryState {
    public long lastAttemptNanos;
    public io.fabric.sdk.android.services.concurrency.internal.RetryState currentState;

    /**
     * A null state throws NullPointerException; the last attempt time starts at zero.
     */
    public RetryState(io.fabric.sdk.android.services.concurrency.internal.RetryState retryState) {
        if (retryState != null) {
            this.currentState = retryState;
            return;
        }
        throw new NullPointerException("retryState must not be null");
    }
}

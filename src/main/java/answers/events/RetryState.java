package answers.events;

public class RetryState {
    public long nextAttemptTime;
    public f.a.a.a.a.c.a.d_2 retryPolicy;

    /**
     * A null policy throws NullPointerException; the next attempt time starts at zero.
     */
    public RetryState(f.a.a.a.a.c.a.d_2 retryState) {
        if (retryState != null) {
            this.retryPolicy = retryState;
            return;
        }
        throw new NullPointerException("retryState must not be null");
    }
}

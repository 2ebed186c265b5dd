package app.net;

/**
 * Jitter controller. Can be used to provide runtime targets for the jitter buffer.
 *
 */
public interface JitterController {

    /**
     * Set the target delay for the jitter controller
     */
    public void setTargetDelay(long millis);
}

package app.billing;

/**
 * Abstract lifecycle of a billing client connection.
 */
public abstract class BillingConnection {

  public abstract void release();

  /** Returns true if the client is ready. */
  public abstract boolean isReady();

  /**
   * Registers a callback to run on the connection's response.
   */
  public abstract void onResponse(BillingCallback runnable);
}

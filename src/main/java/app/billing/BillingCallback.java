/*
 * Receives an integer result code and a separate completion signal.
 */
package app.billing;

public interface BillingCallback {
    void onResult(int resultCode);

    void onFinished();
}

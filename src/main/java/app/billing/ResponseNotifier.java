/*
 * Delivers a finished SKU query on the handler it was posted to, passing the response code and
 * details list to the listener stored in the QueryRunnable.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import app.billing2.SkuDetailsAdapter;

/**
 * Invokes the listener with the SKU details result.
 */
public class ResponseNotifier implements Runnable {

  public final QueryRunnable queryRunnable;
  public final SkuDetails.SkuDetailsResult result;

  public ResponseNotifier(QueryRunnable runnable, SkuDetails.SkuDetailsResult result) {
    this.queryRunnable = runnable;
    this.result = result;
  }

  /**
   * The stored listener must be a SkuDetailsAdapter, or the cast throws.
   */
  @Override
  public void run() {
    ((SkuDetailsAdapter) queryRunnable.listener).onSkuDetailsResponse(
        result.getResponseCode(),
        result.getSkuDetailsList()
    );
  }
}

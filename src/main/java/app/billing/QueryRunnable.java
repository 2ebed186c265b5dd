package app.billing;

import java.util.List;

/**
 * Queries SKU details and posts the result to the client's handler.
 */
public class QueryRunnable implements Runnable {

  /**
   * Runs the blocking SKU query off the caller's thread.
   */
  public final BillingService billingClient;
  public final String skuType;
  public final List skuList;
  public final SkuDetailsListener listener;

  public QueryRunnable(
      final BillingService client,
      String type,
      List skuList,
      SkuDetailsListener listener) {
    this.billingClient = client;
    this.skuType = type;
    this.skuList = skuList;
    this.listener = listener;
  }

  @Override
  public void run() {
    // The query runs on whatever thread executes this runnable.
    SkuDetails.SkuDetailsResult result = billingClient.querySkuDetails(skuType, skuList);
    // The listener callback is posted to the client's handler so it runs on that handler's thread.
    billingClient.handler.post(new ResponseNotifier(this, result));
  }
}

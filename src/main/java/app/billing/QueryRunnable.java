/*
 * Splits a SKU details query into two steps: run calls querySkuDetailsInternal on whatever thread
 * executes it, then posts a ResponseNotifier to the client's mUiThreadHandler. The notifier reads
 * the listener back from this instance, so the listener is called on the handler's thread.
 */
package app.billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Queries SKU details and posts the result to the client's handler.
 */
public class QueryRunnable implements Runnable {

  public final BillingClientImpl billingClient;
  public final String skuType;
  public final List skuList;
  public final SkuDetailsResponseListener listener;

  public QueryRunnable(
      final BillingClientImpl client,
      String type,
      List skuList,
      SkuDetailsResponseListener listener) {
    this.billingClient = client;
    this.skuType = type;
    this.skuList = skuList;
    this.listener = listener;
  }

  @Override
  public void run() {
    SkuDetails.SkuDetailsResult result = billingClient.querySkuDetailsInternal(skuType, skuList);
    // The result is wrapped rather than delivered here, so the listener never runs on the query
    // thread.
    billingClient.mUiThreadHandler.post(new ResponseNotifier(this, result));
  }
}

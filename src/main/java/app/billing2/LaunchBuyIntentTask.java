package app.billing2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.ProxyBillingActivity;

import java.util.Arrays;

/**
 * Starts the buy flow for the given params; every failure is reported through Da with a response
 * code instead of being thrown.
 */
public class LaunchBuyIntentTask implements Runnable {
    public final d.a.a.a.i_2 params;
    public final Activity activity;
    public final BillingManager billingManager;

    public LaunchBuyIntentTask(BillingManager billingManager, Activity activity, d.a.a.a.i_2 params) {
        this.billingManager = billingManager;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // Nothing is reported when the activity is already destroyed, since no flow could be shown
        // on it.
        if (activity.isDestroyed()) return;
        d.a.a.a.c_2 client = billingManager.billingClient;
        Activity activity = this.activity;
        d.a.a.a.i_2 params = this.params;
        d.a.a.a.g_2 clientImpl = (d.a.a.a.g_2) client;
        if (!clientImpl.isReady()) {
            clientImpl.Da(-1);
        } else {
            String skuType = params.kE;
            String sku = params.jE;
            if (sku == null) {
                d.a.a.b.a_2.k("BillingClient", "Please fix the input params. SKU can't be null.");
                // Null SKU or SKU type is rejected with 5 before any capability check.
                clientImpl.Da(5);
            } else if (skuType == null) {
                d.a.a.b.a_2.k("BillingClient", "Please fix the input params. SkuType can't be null.");
                clientImpl.Da(5);
            } else if (skuType.equals("subs") && !clientImpl.cE) {
                d.a.a.b.a_2.k("BillingClient", "Current client doesn't support subscriptions.");
                clientImpl.Da(-2);
            } else {
                // A non-null lE marks a replacement of an existing subscription, which needs dE
                // support.
                boolean replacing = params.lE != null;
                if (replacing && !clientImpl.dE) {
                    d.a.a.b.a_2.k("BillingClient", "Current client doesn't support subscriptions update.");
                    clientImpl.Da(-2);
                } else if ((params.nE || params.mE != null || params.oE != 0) && !clientImpl.eE) {
                    d.a.a.b.a_2.k("BillingClient", "Current client doesn't support extra params for buy intent.");
                    clientImpl.Da(-2);
                } else {
                    try {
                        d.a.a.b.a_2.j("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);
                        Bundle bundle;
                        // With eE all requests go through the extras call, whose API version is 7
                        // when sh() holds and 6 otherwise; without it a replacement uses version 5
                        // and a plain purchase version 3.
                        if (clientImpl.eE) {
                            Bundle extraParams = clientImpl.a(params);
                            extraParams.putString("libraryVersion", "1.1");
                            int apiVersion = params.sh() ? 7 : 6;
                            bundle = clientImpl.mService.a(apiVersion, clientImpl.bE.getPackageName(), sku, skuType,
                                    null, extraParams);
                        } else if (replacing) {
                            // The replace call always passes "subs" as the type, whatever skuType
                            // says.
                            bundle = clientImpl.mService.a(5, clientImpl.bE.getPackageName(),
                                    Arrays.asList(new String[]{params.lE}), sku, "subs", null);
                        } else {
                            bundle = clientImpl.mService.a(3, clientImpl.bE.getPackageName(), sku, skuType,
                                    (String) null);
                        }
                        int responseCode = d.a.a.b.a_2.a(bundle, "BillingClient");
                        if (responseCode != 0) {
                            d.a.a.b.a_2.k("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            clientImpl.Da(responseCode);
                        } else {
                            // On success the returned pending intent is wrapped and launched
                            // through ProxyBillingActivity.
                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent);
                        }
                    } catch (RemoteException e) {
                        d.a.a.b.a_2.k("BillingClient",
                                "RemoteException while launching launching replace subscriptions flow: ; for sku: " + sku
                                + "; try to reconnect");
                        clientImpl.Da(-1);
                    }
                }
            }
        }
    }
}

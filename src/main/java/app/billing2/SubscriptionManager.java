/*
 * Runs the subscription purchase flow for an Activity. The constructor injects trackers and builds
 * a BillingManager that calls back into this object as both purchases listener and setup listener.
 * loadSubscriptions starts a feature check. onBillingSetupFinished switches to the PayPal price
 * when setup fails. startPurchase then launches the Play billing flow, or, once billing is marked
 * unavailable, a Play Services error dialog or the browser payment page. onPurchasesUpdated picks
 * the accepted purchase and hands it to sendVerification, which posts it to the server through
 * Volley. The view lists, billingAvailable and the price fields are shared state, and each UI step
 * is guarded by isDestroyed.
 */
package app.billing2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gartaren.remotrcloud.RemotrCloud;
import com.gartaren.remotrcloud.models.AccountInfoResponseModel;
import com.gartaren.remotrcloud.models.PurchaseRequestModel;

import app.account.AccountManager;
import app.di.DaggerAppComponent;
import app.images.StatusViewController;
import app.network.RequestFactory;
import app.tracking.api.EventTracker;
import app.tracking.impl.AnalyticsTracker;

import app.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.gms.common.GoogleApiAvailability;

import id.skyegrid.skyegrid.R;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class SubscriptionManager implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Starts true and is set false only by showPaypalPrice in this class; startPurchase branches
     * on it.
     */
    public boolean billingAvailable = true;
    /**
     * Filled by the caller; showPrice writes the price into these and makes them visible.
     */
    public List<TextView> priceViews = new LinkedList<>();
    /**
     * Shown by loadSubscriptions and hidden again by showPrice.
     */
    public List<View> loadingViews = new LinkedList<>();
    /**
     * showPrice resets the alpha of these views to 1.
     */
    public List<View> contentViews = new LinkedList<>();
    /**
     * Stays null when the Play Store package lookup fails; addVendingInfo then reports "not_found"
     * and 0.
     */
    public PackageInfo vendingInfo;
    public StatusViewController loadingView;
    public Activity context;

    @Inject public AnalyticsTracker analytics;
    @Inject public EventTracker subscriptionRepository;

    public BillingProvider billingProvider;

    public SubscriptionListener listener;

    public boolean destroyed = false;

    public AccountManager paymentLinks;

    /**
     * toPurchaseRequest copies this field and priceNormalized, so if nothing sets them before a
     * purchase, the server receives "" and 0.
     */
    public String currencyCode = "";

    public String price = "";

    public double priceNormalized = 0;

    public RequestFactory requestFactory;

    public RequestQueue requestQueue;

    public SubscriptionManager(Activity context, AccountManager paymentLinks, RequestFactory requestFactory, RequestQueue requestQueue) {
        ((DaggerAppComponent) RemotrCloud.getAppComponent()).eventInjector.injectMembers(this);
        this.context = context;
        this.requestFactory = requestFactory;
        this.requestQueue = requestQueue;
        this.paymentLinks = paymentLinks;
        if (this.context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            // This object is passed as the listener for the billing client and for BillingManager;
            // other methods cast billingProvider back to BillingManager, so it must stay that
            // type.
            this.billingProvider = new BillingManager(BillingClient.newBuilder(this.context).setListener(this).build(), this);
            try {
                // On any failure the exception is printed and vendingInfo is left null;
                // construction continues.
                vendingInfo = context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showPaypalPrice() {
        // Set even when the Activity is already destroyed, so a later startPurchase still takes
        // the fallback branch.
        billingAvailable = false;
        if (!isDestroyed()) {
            String priceInFormat = context.getString(R.string.paypal_price);
            showPrice(priceInFormat);
        }
    }

    public void startPurchase() {
        if (isDestroyed()) {
            return;
        }
        if (billingAvailable) {
            // Progress stays visible until onPurchasesUpdated either restores the content or
            // starts verification.
            loadingView.showProgress();
            // Requests the same "monthly_12" SKU that onPurchasesUpdated later looks for.
            final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSku("monthly_12")
                    .setType("subs")
                    .build();
            ((BillingManager) this.billingProvider).launchBillingFlow(this.context, flowParams);
        } else {
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            int result = availability.isGooglePlayServicesAvailable(context);
            // Result 0 is ConnectionResult.SUCCESS. The dialog appears only for a non-success
            // result the user can resolve; success and unresolvable results both go to the browser
            // payment link. 500 is the request code passed through.
            if (result != 0 && availability.isUserResolvableError(result)) {
                availability.getErrorDialog(context, result, 500, (DialogInterface.OnCancelListener) null).show();
                analytics.trackEventWithParams("display_google_api_dialog", null);
            } else {
                try {
                    // The auth token is appended to the payment URL, and the Activity is finished
                    // only after startActivity returns without throwing.
                    final Intent paidIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/payments/" + paymentLinks.getAuthToken()));
                    context.startActivity(paidIntent);
                    analytics.trackEventWithParams("paypal_intent_launched", null);
                    context.finish();
                } catch (ActivityNotFoundException | SecurityException e) {
                    analytics.trackEventWithParams("paypal_dialog_launched", null);
                    new AlertDialog.Builder(this.context, R.style.DialogTheme)
                            .setTitle(R.string.payment_activity_not_found_title)
                            .setMessage(context.getString(R.string.payment_activity_not_found_message, "https://app.example"))
                            .setPositiveButton(R.string.ok, null)
                            .show();
                }
            }
        }

    }

    public void loadSubscriptions() {
        if (isDestroyed()) {
            return;
        }
        // Loading views become visible here and are hidden again only by showPrice.
        for (View v : loadingViews) {
            v.setVisibility(View.VISIBLE);
        }
        ((BillingManager) this.billingProvider).checkFeature("subscriptions", new SubscriptionSupportListener(this));
    }

    public final void showPrice(String priceFormatted) {
        if (isDestroyed()) {
            return;
        }
        for (final TextView view : priceViews) {
            view.setText(priceFormatted);
            view.setVisibility(View.VISIBLE);
        }
        for (final View view : loadingViews) {
            view.setVisibility(View.GONE);
        }
        for (final View view : contentViews) {
            view.setAlpha(1);
        }
    }

    /**
     * The positive button and the dismiss path both report back to this manager through the two
     * listener classes.
     */
    public final void showErrorDialog(String message) {
        if (isDestroyed()) {
            return;
        }
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setMessage(message);
        adb.setPositiveButton(R.string.ok, new DismissClickListener(this));
        adb.setOnDismissListener(new DismissListener(this));
        AlertDialog alert = adb.create();
        // Checked again right before show(), because showing a dialog on a finishing Activity
        // fails with a window token error.
        if (!isDestroyed()) {
            alert.show();
            // getButton returns the button only after show(), so the colour is set after the
            // dialog is shown.
            Button okButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            okButton.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        Log.d("Purchases updated ", responseCode);
        // The BillingClient response codes used here are 0 for OK, 7 for item already owned and 1
        // for user cancelled.
        if (responseCode == 0) {
            analytics.trackEventWithParams("purchase_completed_unverified", null);
            // For example, an entry with SKU "monthly_12" and order id "GPA.123" is accepted; an
            // entry with a null order id falls through to the fraud branch.
            Purchase purchase = findPurchase("monthly_12", purchases, false);
            if (purchase != null) {
                analytics.trackEventWithParams("purchase_local_verification_succeeded", null);
                // The server result goes to FraudAwareListener, with the paypal flag false.
                sendVerification(toPurchaseRequest(purchase), new FraudAwareListener(this), false);
            } else {
                Bundle params = new Bundle();
                params.putString("error_reason", "OrderID null");
                analytics.trackEventWithParams("purchase_local_verification_fraud", params);
                showErrorDialog(context.getString(R.string.purchase_verification_error_fraud, "support@service.example"));
            }
        } else if (responseCode == 7) {
            Bundle params = new Bundle();
            params.putInt("error_code", responseCode);
            analytics.trackEventWithParams("purchase_completed_error", params);
            showErrorDialog(context.getString(R.string.purchase_error_already_subscribed));
        } else {
            // Every other code restores the content view; only user cancellation (1) is left out
            // of error tracking.
            if (!isDestroyed()) {
                loadingView.showContent();
            }
            if (responseCode != 1) {
                Bundle params = new Bundle();
                params.putInt("error_code", responseCode);
                analytics.trackEventWithParams("purchase_completed_error", params);
            }
        }
    }

    /**
     * Builds the server payload from the purchase plus this manager's currency and normalized
     * price; sandbox is always false.
     */
    public final PurchaseRequestModel toPurchaseRequest(Purchase purchase) {
        PurchaseRequestModel model = new PurchaseRequestModel();
        model.setOrderId(purchase.getOrderId());
        model.setProductId(purchase.getSku());
        model.setPurchaseTime(purchase.getPurchaseTime());
        model.setPurchaseToken(purchase.getPurchaseToken());
        model.setSandbox(false);
        model.setCurrencyCode(currencyCode);
        model.setPriceNormalized(priceNormalized);
        return model;
    }

    /**
     * The paypal flag and listener are carried into both the success and the error handler, so one
     * verification path serves Play and PayPal purchases.
     */
    public final void sendVerification(PurchaseRequestModel model, SubscriptionListener listener, boolean paypal) {
        if (!isDestroyed()) {
            loadingView.showProgress();
        }
        VerifyPurchaseListener successListener = new VerifyPurchaseListener(this, paypal, model, listener);
        VerifyErrorResponder errorListener = new VerifyErrorResponder(this, paypal, listener);
        Request request = requestFactory.purchaseSubscription(model, successListener, errorListener);
        // 25000 ms initial timeout with up to two retries before the error handler runs.
        request.setRetryPolicy(new DefaultRetryPolicy(25000, 2, 1.0f));
        requestQueue.add(request);
    }

    @Override
    public void onBillingServiceDisconnected() {}

    @Override
    public void onBillingSetupFinished(int responseCode) {
        // On failure the price falls back to PayPal and "purchase_setup_failed" is logged;
        // "purchase_setup_finished" is logged for every code, so a failure produces both events.
        if (responseCode != 0) {
            showPaypalPrice();
            Bundle params = new Bundle();
            addVendingInfo(params);
            params.putInt("result_code", responseCode);
            analytics.trackEventWithParams("purchase_setup_failed", params);
        }
        Bundle params = new Bundle();
        addVendingInfo(params);
        params.putInt("result_code", responseCode);
        analytics.trackEventWithParams("purchase_setup_finished", params);
    }

    // Only accepts purchases whose order id starts with "gpa" (case-insensitive).
    public final Purchase findPurchase(String productId, List<Purchase> purchases, boolean deep) {
        // A null list or no qualifying entry gives null; otherwise the first match in list order
        // is returned.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                String pId = purchase.getSku();
                // The null check on the order id must run before toLowerCase; productId itself
                // must be non-null.
                if (productId.equals(pId) && purchase.getOrderId() != null && purchase
                        .getOrderId().toLowerCase().startsWith("gpa")) {
                    return purchase;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first SkuDetails whose SKU equals productId; a null list or no match gives null.
     */
    public final SkuDetails findProduct(String productId, List<SkuDetails> products) {
        if (products != null) {
            for (SkuDetails product : products) {
                String pId = product.getSku();
                if (productId.equals(pId)) {
                    return product;
                }
            }
        }
        return null;
    }

    public final boolean isDestroyed() {
        // True when the flag is set, the context is null, or the Activity is destroyed or
        // finishing; UI methods return early on true.
        return destroyed || context == null || context.isDestroyed() || context.isFinishing();
    }

    /**
     * All three keys are written on both branches, so every event has the same shape.
     */
    public final void addVendingInfo(Bundle params) {
        if (vendingInfo != null) {
            params.putString("vending_version_name", vendingInfo.versionName);
            params.putInt("vending_version_code", vendingInfo.versionCode);
            params.putInt("play_version_code", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        } else {
            params.putString("vending_version_name", "not_found");
            params.putInt("vending_version_code", 0);
            params.putInt("play_version_code", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        }
    }

    /**
     * Callbacks passed into sendVerification and handed on to its response handlers.
     */
    public interface SubscriptionListener {
        void onPurchaseStarted();

        void onPurchaseCancelled();

        void onAccountInfo(AccountInfoResponseModel responseModel);

        void onError(int result);

        void onComplete();
    }
}

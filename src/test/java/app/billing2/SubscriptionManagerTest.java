/*
 * Drives one purchase through the paywall screen, then feeds the subscription manager each
 * verification outcome directly and checks the dialog or text the user would see after each one.
 * Purchases come from the billing client's test hooks, which the @After method clears again.
 */
package app.billing2;

import static com.gartaren.remotrcloud.activities.RegisterActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.Host;
import com.gartaren.remotrcloud.activities.PaywallActivity;
import com.gartaren.remotrcloud.activities.PaywallActivityTest;
import com.gartaren.remotrcloud.models.DefaultResponseModel;

import id.skyegrid.skyegrid.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagerTest {
    @After
    public void noPurchase() {
        BillingClient.setTestPurchase(null, null);
    }

    /**
     * Every answer has status "success" and only the reason varies; the test shows the reason
     * decides the outcome: "already_added" gives the fraud dialog, and null completes the
     * purchase.
     */
    static DefaultResponseModel answer(String reason) {
        DefaultResponseModel model = new DefaultResponseModel("success");
        model.reason = reason;
        return model;
    }

    @Test
    public void verificationAnswers() throws Exception {
        // Details only and no purchase yet, so the paywall can open with the product before
        // anything is bought.
        BillingClient.setTestPurchase(new SkuDetails(PaywallActivityTest.PRODUCT), null);
        PaywallActivity paywall = PaywallActivityTest.paywall();
        SubscriptionManager manager = paywall.paywallPresenter;
        String fraud = paywall.getString(R.string.purchase_verification_error_fraud, "support@service.example");

        // The stand-in backend refuses every purchase with HTTP 400: the fraud message, then the offer again.
        BillingClient.setTestPurchase(new SkuDetails(PaywallActivityTest.PRODUCT), new Purchase("{\"productId\":\"monthly_12\","
                + "\"orderId\":\"GPA.1234\",\"purchaseTime\":1700000000000,\"purchaseToken\":\"tok-1\"}", "sig"));
        click(paywall, R.id.trial_subscribe_now_top);
        Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Picks the first request sent to the user's Android subscriptions path; get() throws if
        // the purchase was never posted.
        String body = Host.BACKEND.requests().stream().filter(r -> r.path.equals("/users/" + paywall.accountStore.getAuthToken() + "/subscriptions/android")).findFirst().get().body;
        assertTrue(body, body.contains("GPA.1234") && body.contains("tok-1") && body.contains("EUR"));
        assertEquals(fraud, shadowMessage());
        // Confirming the dialog must bring the offer back, seen as the content view becoming
        // visible.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals(View.VISIBLE, paywall.contentView.getVisibility());

        // The store's own answer for an account that owns the subscription already.
        manager.onPurchasesUpdated(BillingClient.BillingResponse.ITEM_ALREADY_OWNED, null);
        assertEquals(paywall.getString(R.string.purchase_error_already_subscribed), shadowMessage());

        verifier(manager).onResponse(answer("already_added"));
        assertEquals(fraud, shadowMessage());

        // A network error instead of an answer: the expected internet check text is looked for
        // among the paywall's visible texts, not as a dialog message.
        new VerifyErrorResponder(manager, false, new FraudAwareListener(manager)).onErrorResponse(new VolleyError());
        Host.settle();
        assertTrue(Host.visibleTexts(paywall).contains(paywall.getString(R.string.error_check_internet)));

        // A null reason is the success case: the purchase-completed dialog appears and the paywall
        // finishes.
        verifier(manager).onResponse(answer(null));
        Host.idleUntil(paywall::isFinishing);
        assertEquals(paywall.getString(R.string.purchase_completed), shadowMessage());
    }

    /**
     * Reads the latest alert dialog, so it assumes one has been shown.
     */
    static String shadowMessage() {
        return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The app's own verification listener for a purchase of the offer. */
    static VerifyPurchaseListener verifier(SubscriptionManager manager) throws Exception {
        // A second purchase, with an order id and token different from the one bought through the
        // button; its request comes from the manager's own conversion.
        Purchase purchase = new Purchase("{\"productId\":\"monthly_12\",\"orderId\":\"GPA.5678\",\"purchaseToken\":\"tok-2\"}", "sig");
        return new VerifyPurchaseListener(manager, false, manager.toPurchaseRequest(purchase), new FraudAwareListener(manager));
    }
}

/*
 * Checks the paywall that appears when an expired account presses play in game details, with and
 * without Play billing, and its offline state. paywall() builds that path: a zero-minute trial
 * account, a browsable deep link carrying its token into the dashboard, game details, then play.
 * BillingClient.setTestPurchase sets the offered product, and the After hook clears it so a test
 * without billing gets none.
 */
package com.gartaren.remotrcloud.activities;

import static com.gartaren.remotrcloud.activities.RegisterActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.gartaren.remotrcloud.Host;

import id.skyegrid.skyegrid.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaywallActivityTest {
    /**
     * Product JSON in the SkuDetails format; its price string is expected to appear unchanged on
     * the paywall.
     */
    public static final String PRODUCT = "{\"productId\":\"monthly_12\",\"type\":\"subs\",\"price\":\"€4.99\","
            + "\"price_amount_micros\":4990000,\"price_currency_code\":\"EUR\"}";

    /** The paywall as game details' play opens it for an account whose trial is over. */
    public static PaywallActivity paywall() throws Exception {
        // Trial minutes are zeroed only for this sign-up; the finally block restores 10080 even if
        // sign-up throws, so later accounts get a normal trial.
        Host.BACKEND.setTrialMinutes(0);
        String token;
        try {
            token = LoginActivityTest.signUp("expired" + System.nanoTime() + "@mail.example");
        } finally {
            Host.BACKEND.setTrialMinutes(10080);
        }
        // The deep link's token logs the dashboard in, and DashboardTest.started fetches the
        // GameDetailsActivity intent it started.
        DashboardActivity dashboard = DashboardTest.dashboard(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.example/games/moss-keep?token=" + token)).addCategory(Intent.CATEGORY_BROWSABLE));
        GameDetailsActivity game = (GameDetailsActivity) Host.start(DashboardTest.started(dashboard, "GameDetailsActivity"));
        Host.settle();
        click(game, R.id.play_button);
        PaywallActivity paywall = (PaywallActivity) Host.follow(game);
        Host.settle();
        return paywall;
    }

    @After
    public void noPurchase() {
        // Clearing the test purchase stops one test's product from leaking into the next.
        BillingClient.setTestPurchase(null, null);
    }

    @Test
    public void offerWithThePlayPriceAndACancelledPurchase() throws Exception {
        // With a null second argument the purchase does not complete: the content stays visible,
        // progress is hidden, the screen stays open and no Android subscription is posted.
        BillingClient.setTestPurchase(new SkuDetails(PRODUCT), null);
        PaywallActivity paywall = paywall();
        assertTrue(paywall.accountStore.isExpired());
        assertEquals("€4.99", paywall.price.getText().toString());
        assertEquals(View.VISIBLE, paywall.contentView.getVisibility());
        // Full alpha means the subscribe button is shown at full strength once the offer has
        // loaded.
        assertEquals(1f, paywall.subscribeTop.getAlpha(), 0f);

        click(paywall, R.id.trial_subscribe_now_top);
        Host.settle();
        assertEquals(View.VISIBLE, paywall.contentView.getVisibility());
        assertEquals(View.GONE, paywall.progressLayout.getVisibility());
        assertFalse(paywall.isFinishing());
        assertFalse(Host.BACKEND.requests().stream().anyMatch(r -> r.path.equals("/users/" + paywall.accountStore.getAuthToken() + "/subscriptions/android")));
    }

    @Test
    public void withoutBillingTheWebPaymentOpens() throws Exception {
        PaywallActivity paywall = paywall();
        // Without billing the price falls back to the paypal_price string, and subscribe opens the
        // web payment page with the token in its path, then finishes.
        assertEquals(paywall.getString(R.string.paypal_price), paywall.price.getText().toString());
        click(paywall, R.id.trial_subscribe_now_top);
        Intent web = shadowOf(paywall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://app.example/payments/" + paywall.accountStore.getAuthToken(), web.getDataString());
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void offlineShowsTheErrorAndBackWaitsForProgress() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the paywall shows its refresh layout and the check-connection
        // message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PaywallActivity paywall = (PaywallActivity) Host.start(new Intent(app, PaywallActivity.class));
        assertEquals(View.VISIBLE, paywall.errorRefreshLayout.getVisibility());
        assertTrue(Host.visibleTexts(paywall).contains(paywall.getString(R.string.check_internet_connection)));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Stopping the queue holds the retry in flight, so progress stays visible and back is
        // ignored; after restart the request completes, progress hides and back closes the screen.
        paywall.requestQueue.stop();
        click(paywall, R.id.retry);
        assertEquals(View.VISIBLE, paywall.progressLayout.getVisibility());
        paywall.onBackPressed();
        assertFalse(paywall.isFinishing());
        paywall.requestQueue.start();
        Host.idleUntil(() -> paywall.progressLayout.getVisibility() != View.VISIBLE);
        paywall.onBackPressed();
        assertTrue(paywall.isFinishing());
    }
}

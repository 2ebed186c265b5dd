/*
 * Covers the two-page credentials form used for sign-up and password change. The first test runs
 * the full path: welcome, then login, then registration. There a new account is created with the
 * referral code from the dashboard's deep link, the result travels back through forwarded results,
 * and the dashboard reloads with the new token. The second test checks field validation, page
 * switching and the in-progress state. click and fill are shared with other tests.
 */
package com.gartaren.remotrcloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.gartaren.remotrcloud.Host;

import id.skyegrid.skyegrid.R;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Advances the main looper by a second, so work the click posts, including delayed messages
     * due in that second, runs before the caller asserts.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Fills page one, moves to page two and types the second value without submitting. On the
     * change-password form the first value is the current password.
     */
    public static void fill(UserCredentialsActivity form, String email, String password) {
        form.firstPageEditText.setText(email);
        click(form, R.id.next_button);
        form.secondPageEditText.setText(password);
    }

    @Test
    public void newAccountFromLoginIsSignedInAndTheDashboardReloads() {
        // The deep link carries ref=friend7, which must later appear in the sign-up request body.
        DashboardActivity dashboard = DashboardTest.dashboard(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/games?ref=friend7")));
        WelcomeActivity welcome = WelcomeActivityTest.welcome(dashboard);
        click(welcome, R.id.button_signin);
        // Kept because the forwarded register result arrives at welcome under this login request.
        Intent loginIntent = shadowOf(welcome).peekNextStartedActivityForResult().intent;
        LoginActivity login = (LoginActivity) Host.follow(welcome);
        // The secondary button switches to registration: login finishes and passes on its result
        // duty through FLAG_ACTIVITY_FORWARD_RESULT.
        click(login, R.id.first_page_secondary_button);
        assertTrue(login.isFinishing());
        Intent registerIntent = shadowOf(login).peekNextStartedActivity();
        assertTrue((registerIntent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        RegisterActivity register = (RegisterActivity) Host.follow(login);
        // nanoTime gives each run a fresh address on the shared test backend.
        String email = "new" + System.nanoTime() + "@mail.example";
        fill(register, email, "eight888");
        click(register, R.id.execute_button);
        ShadowActivity.IntentForResult next = thankYou(register);
        ThankYouActivity thanks = (ThankYouActivity) Host.start(next.intent);
        click(thanks, R.id.button_next);
        assertTrue(thanks.isFinishing());
        // Results between activities are handed over by hand. Once it gets the thank-you result,
        // register finishes with RESULT_OK.
        shadowOf(register).receiveResult(next.intent, shadowOf(thanks).getResultCode(), null);
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // reduce keeps the last /users request, which is the one this sign-up sent.
        String body = Host.BACKEND.requests().stream().filter(r -> r.path.equals("/users")).reduce((a, b) -> b).get().body;
        assertTrue(body, body.contains(email) && body.contains("friend7"));
        assertTrue(register.accountManager.isLoggedIn());

        // FLAG_ACTIVITY_FORWARD_RESULT: the register result reaches the welcome screen under login's request.
        shadowOf(welcome).receiveResult(loginIntent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
        String token = register.accountManager.getAuthToken();
        // A pause and resume makes the dashboard reload. The wait ends when a dashboard request
        // carries the new account's token.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);
        Host.idleUntil(() -> Host.BACKEND.requests().stream().anyMatch(r -> r.path.startsWith("/dashboard?token=" + token)));
    }

    @Test
    public void pagesValidateAndLoad() {
        WelcomeActivity welcome = WelcomeActivityTest.welcome(WelcomeActivityTest.dashboard());
        click(welcome, R.id.button_signup);
        UserCredentialsActivity form = (UserCredentialsActivity) Host.follow(welcome);
        // Next with an empty field gives the empty-field error; "someone" has no address form and
        // gives the invalid-email error, and the form stays on page one.
        click(form, R.id.next_button);
        assertEquals(form.getString(R.string.error_field_empty), form.firstPageInputLayout.getError().toString());
        form.firstPageEditText.setText("someone");
        click(form, R.id.next_button);
        assertEquals(form.getString(R.string.error_invalid_email), form.firstPageInputLayout.getError().toString());
        assertEquals(View.VISIBLE, form.emailPage.getVisibility());

        // The password is left empty so that only the page switch happens.
        fill(form, "pages" + System.nanoTime() + "@mail.example", "");
        assertEquals(View.VISIBLE, form.passwordPage.getVisibility());
        // Pages swap with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, form.emailPage.getVisibility());
        click(form, R.id.back_to_email);
        assertEquals(View.VISIBLE, form.emailPage.getVisibility());
        assertEquals(View.INVISIBLE, form.passwordPage.getVisibility());
        click(form, R.id.next_button);
        // An empty password gives the empty error, seven characters give the eight-character
        // error, and eight characters pass.
        click(form, R.id.execute_button);
        assertEquals(form.getString(R.string.error_field_empty), form.secondPageInputLayout.getError().toString());
        form.secondPageEditText.setText("seven77");
        click(form, R.id.execute_button);
        assertEquals(form.getString(R.string.error_password_8_chars), form.secondPageInputLayout.getError().toString());
        form.secondPageEditText.setText("eight888");
        // Clicking without idling lets the test see the in-progress state before the request
        // completes.
        form.findViewById(R.id.execute_button).performClick();
        assertEquals(View.VISIBLE, form.progress.getVisibility());
        assertEquals(View.INVISIBLE, form.executeButton.getVisibility());
        ThankYouActivity thanks = (ThankYouActivity) Host.start(thankYou(form).intent);
        // Subscribe finishes the thank-you screen and opens the paywall.
        click(thanks, R.id.subscribe);
        assertTrue(thanks.isFinishing());
        assertEquals(PaywallActivity.class.getName(), shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits for the thank-you screen that a successful sign-up opens under request code 2. */
    static ShadowActivity.IntentForResult thankYou(UserCredentialsActivity register) {
        // A one-element array lets the lambda store its result, since it can only capture
        // effectively final locals.
        ShadowActivity.IntentForResult[] next = {null};
        Host.idleUntil(() -> {
            // Each call takes the next queued start, so starts that are not the thank-you screen
            // are passed over while polling.
            next[0] = shadowOf(register).getNextStartedActivityForResult();
            return next[0] != null && next[0].intent.getComponent().getClassName().equals(ThankYouActivity.class.getName());
        });
        assertEquals(2, next[0].requestCode);
        return next[0];
    }
}

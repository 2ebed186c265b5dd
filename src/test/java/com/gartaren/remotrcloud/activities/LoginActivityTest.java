/*
 * Exercises the login screen under Robolectric against the backend that Host.BACKEND records: a
 * successful log-in, password recovery, and how server and network failures surface. Accounts are
 * created beforehand by signUp, which posts to /users through DashboardTest.call and extracts the
 * token from the JSON reply. login reaches the screen from the dashboard through the welcome
 * screen's sign-in button. Form entry and clicks reuse the RegisterActivityTest helpers.
 */
package com.gartaren.remotrcloud.activities;

import static com.gartaren.remotrcloud.activities.RegisterActivityTest.click;
import static com.gartaren.remotrcloud.activities.RegisterActivityTest.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.gartaren.remotrcloud.Host;

import id.skyegrid.skyegrid.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /** An account the stand-in backend knows, made by a plain request; returns its token. */
    static String signUp(String email) {
        String answer = DashboardTest.call("POST", "/users", "{\"email\":\"" + email + "\",\"pass\":\"password1\"}");
        // The regex keeps only the token value; if the reply has no token field, replaceAll leaves
        // the body unchanged and callers receive the whole answer.
        return answer.replaceAll(".*\"token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
    }

    static String signedUp() throws Exception {
        // nanoTime gives each call a new address.
        String email = "user" + System.nanoTime() + "@mail.example";
        signUp(email);
        return email;
    }

    static LoginActivity login() {
        WelcomeActivity welcome = WelcomeActivityTest.welcome(WelcomeActivityTest.dashboard());
        click(welcome, R.id.button_signin);
        return (LoginActivity) Host.follow(welcome);
    }

    static String error(android.support.design.widget.TextInputLayout layout) {
        // A missing error stays null rather than the text "null", so idleUntil can wait until a
        // message appears.
        return layout.getError() == null ? null : layout.getError().toString();
    }

    @Test
    public void logInStoresTokenAndAccount() throws Exception {
        String email = signedUp();
        LoginActivity login = login();
        // The leading space tests that the address is trimmed, because the stored email must equal
        // the one without it.
        fill(login, " " + email, "password1");
        click(login, R.id.execute_button);
        // Finishing marks the end of the login flow; the result code, token and account fields are
        // read only after it.
        Host.idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String token = login.accountManager.getAuthToken();
        assertEquals(email, login.accountManager.preferences.getString("email", ""));
        // After login the account is fetched at /users/{token}/account, and its type and time left
        // are written to preferences.
        assertTrue(Host.BACKEND.requests().stream().anyMatch(r -> r.path.equals("/users/" + token + "/account")));
        assertEquals("trial", login.accountManager.preferences.getString("account_type", null));
        // The value must match the 10080 trial minutes that PaywallActivityTest restores on the
        // backend, with a delta of 1.
        assertEquals(10080, login.accountManager.preferences.getInt("time_left", 0), 1);
    }

    @Test
    public void forgotPasswordSendsRecovery() throws Exception {
        // The plus sign tests that the address is encoded with Uri.encode in the recovery query.
        String email = "user+" + System.nanoTime() + "@mail.example";
        signUp(email);
        LoginActivity login = login();
        fill(login, email, "");
        click(login, R.id.second_page_secondary_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> login.getString(R.string.reset_email_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Host.BACKEND.requests().stream().anyMatch(r -> r.path.contains("user_email=" + Uri.encode(email))));

        // An unknown address puts account-not-exists on the email field and returns the form to
        // the email page.
        fill(login, "nobody" + System.nanoTime() + "@mail.example", "");
        click(login, R.id.second_page_secondary_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> error(login.firstPageInputLayout) != null);
        assertEquals(login.getString(R.string.error_account_not_exists), error(login.firstPageInputLayout));
        assertEquals(View.VISIBLE, login.emailPage.getVisibility());
    }

    @Test
    public void serverReasonsShowOnTheirField() throws Exception {
        String email = signedUp();
        LoginActivity login = login();
        // A wrong password puts the message on the password field, and the execute button stays
        // available for another try.
        fill(login, email, "wrong-password");
        click(login, R.id.execute_button);
        Host.idleUntil(() -> error(login.secondPageInputLayout) != null);
        assertEquals(login.getString(R.string.error_incorrect_password), error(login.secondPageInputLayout));
        assertEquals(View.VISIBLE, login.executeButton.getVisibility());

        // Only the email field is changed, so the password from the previous attempt stays filled
        // in.
        login.firstPageEditText.setText("nobody" + System.nanoTime() + "@mail.example");
        click(login, R.id.execute_button);
        Host.idleUntil(() -> error(login.firstPageInputLayout) != null);
        assertEquals(login.getString(R.string.error_account_not_exists), error(login.firstPageInputLayout));
        assertEquals(View.VISIBLE, login.emailPage.getVisibility());

        String backend = System.getProperty("backend.url");
        // The test relies on the app reading backend.url for each request, so an unknown path
        // makes login fail. The finally block restores the property so later tests still reach the
        // backend.
        System.setProperty("backend.url", backend + "/nothing-here");
        try {
            fill(login, email, "password1");
            click(login, R.id.execute_button);
            Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("backend.url", backend);
        }
        // The failure shows a dialog titled log_in_failed and leaves the account logged out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.log_in_failed), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertTrue(!login.accountManager.isLoggedIn());
    }
}

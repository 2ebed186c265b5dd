/*
 * Tests the account screen for a freshly signed-up user. It checks the trial text, the unlinked
 * Steam state, the buttons that open other screens, copying referral links and logging out. It
 * also runs the change-password form with a wrong, then a right, current password. account opens
 * the screen from the dashboard drawer for the given token and lets it finish loading.
 */
package com.gartaren.remotrcloud.activities;

import static com.gartaren.remotrcloud.activities.RegisterActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.gartaren.remotrcloud.Host;

import id.skyegrid.skyegrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserAccountActivityTest {
    /** The account screen as the dashboard's drawer opens it for the user the link signs in. */
    static UserAccountActivity account(String token) {
        DashboardActivity dashboard = DashboardTest.dashboard(token);
        dashboard.drawerList.getMenu().performIdentifierAction(R.id.account, 0);
        UserAccountActivity account = (UserAccountActivity) Host.follow(dashboard);
        Host.settle();
        return account;
    }

    @Test
    public void accountScreenShowsAndActs() throws Exception {
        String token = LoginActivityTest.signUp("acc" + System.nanoTime() + "@mail.example");
        UserAccountActivity account = account(token);
        // Accepts 10080 or 10079 minutes, since a minute may pass between sign-up and display.
        assertTrue(account.accountType.getText().toString().matches("Trial, 100(80|79) minutes left"));
        assertEquals(account.getString(R.string.steam_account_not_linked), account.steamName.getText().toString());
        assertEquals(View.VISIBLE, account.subscribeButton.getVisibility());

        // Each button starts one screen, read back and consumed by nextStarted before the next
        // click.
        click(account, R.id.subscribe_button);
        assertEquals(PaywallActivity.class.getName(), DashboardTest.nextStarted(account));
        click(account, R.id.change_password_button);
        assertEquals(ChangePasswordActivity.class.getName(), DashboardTest.nextStarted(account));
        click(account, R.id.account_settings_button);
        assertEquals(WebPageActivity.class.getName(), DashboardTest.nextStarted(account));
        click(account, R.id.affiliate_button);
        assertEquals(WebPageActivity.class.getName(), DashboardTest.nextStarted(account));

        click(account, R.id.copy_reflinks_button);
        // The copy first requests the affiliate data, so the test waits for the toast before
        // checking the request and the clipboard.
        Host.idleUntil(() -> account.getString(R.string.reflinks_copied).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Host.BACKEND.requests().stream().anyMatch(r -> r.path.equals("/users/" + token + "/affiliate")));
        ClipboardManager clipboard = (ClipboardManager) account.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must end in a ref= value of at least four digits starting with 10.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().matches(".*ref=10\\d\\d+"));

        click(account, R.id.logout_button);
        assertTrue(account.isFinishing());
        assertFalse(account.userSession.isLoggedIn());
    }

    @Test
    public void changePasswordFromTheAccountScreen() throws Exception {
        String email = "pw" + System.nanoTime() + "@mail.example";
        UserAccountActivity account = account(LoginActivityTest.signUp(email));
        click(account, R.id.change_password_button);
        ChangePasswordActivity change = (ChangePasswordActivity) Host.follow(account);
        // On this form, page one takes the current password and page two the new one.
        RegisterActivityTest.fill(change, "not-the-password", "password2");
        click(change, R.id.execute_button);
        Host.idleUntil(() -> change.firstPageInputLayout.getError() != null);
        // A wrong current password puts the error on page one and returns the form to that page.
        assertEquals(change.getString(R.string.error_incorrect_password), change.firstPageInputLayout.getError().toString());
        assertEquals(View.VISIBLE, change.emailPage.getVisibility());

        // password1 is accepted as the current password of the account signUp created.
        RegisterActivityTest.fill(change, "password1", "password2");
        click(change, R.id.execute_button);
        // Success finishes the form and shows the password-changed toast.
        Host.idleUntil(change::isFinishing);
        assertEquals(change.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Opens the welcome screen through the dashboard drawer's log-in item under Robolectric and checks
 * both ways out of it. A successful LoginActivity result finishes the screen with RESULT_OK and
 * flags the dashboard for reload. The sign-up button starts RegisterActivity, and the back button
 * finishes the screen with RESULT_CANCELED.
 */
package com.gartaren.remotrcloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gartaren.remotrcloud.Host;

import id.skyegrid.skyegrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * The cast makes the null argument select the String overload of DashboardTest.dashboard.
     */
    static DashboardActivity dashboard() {
        return DashboardTest.dashboard((String) null);
    }

    /** The welcome screen as the dashboard's drawer "log in" opens it. */
    static WelcomeActivity welcome(DashboardActivity dashboard) {
        dashboard.drawerList.getMenu().performIdentifierAction(R.id.log_in, 0);
        return (WelcomeActivity) Host.follow(dashboard);
    }

    @Test
    public void signInResultReachesTheDashboard() {
        DashboardActivity dashboard = dashboard();
        WelcomeActivity welcome = welcome(dashboard);

        welcome.findViewById(R.id.button_signin).performClick();
        Intent login = shadowOf(welcome).peekNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flag is cleared first, so the assertion below proves that this OK result set the
        // static flag and that no earlier test left it set.
        DashboardActivity.needsReload = false;
        shadowOf(welcome).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(welcome.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
        assertTrue(DashboardActivity.needsReload);

        // The first welcome screen has finished, so the drawer item is used again to get a fresh
        // one.
        welcome = welcome(dashboard);
        welcome.findViewById(R.id.button_signup).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        Host.idleUntil(() -> true);
        welcome.findViewById(R.id.back_button).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(welcome).getResultCode());
    }
}

/*
 * Opens a browsable link into DeepLinkLauncherActivity with no one logged in and checks what it
 * passes on. The DashboardActivity intent should carry ref and token from the query as REF_CODE
 * and AUTH_TOKEN and keep the link's URI for the game id. The launcher should then finish itself.
 */
package com.gartaren.remotrcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gartaren.remotrcloud.activities.DashboardActivity;

import app.account.AccountManager;
import app.di.DaggerAppComponent;
import app.ui.listeners.DeepLinkLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void linkHandsRefCodeTokenAndGameToDashboard() {
        AccountManager account = ((DaggerAppComponent) RemotrCloud.getAppComponent()).configProvider.get();
        // Starting with no stored login means the AUTH_TOKEN extra below can only have come from
        // the link.
        assertFalse(account.isLoggedIn());
        assertEquals("", account.getAuthToken());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/games/moss-keep?ref=friend7&token=t-123"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // setup runs the launcher through create and resume, by which point it must have started
        // the dashboard intent.
        Activity launcher = Robolectric.buildActivity(DeepLinkLauncherActivity.class, link).setup().get();

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("friend7", next.getStringExtra("REF_CODE"));
        assertEquals("t-123", next.getStringExtra("AUTH_TOKEN"));
        // The path /games/moss-keep splits into [games, moss-keep], so index 1 is the game id.
        assertEquals("moss-keep", next.getData().getPathSegments().get(1));
        assertEquals(true, launcher.isFinishing());
    }
}

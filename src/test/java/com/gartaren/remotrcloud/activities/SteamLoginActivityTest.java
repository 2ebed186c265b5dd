/*
 * Tests linking and unlinking a Steam account from the account screen. link goes through the link
 * dialog and the sign-in web view, imitates the redirect back, hands the result to the account
 * screen and returns the body of the last /steam_id request. Linking the second id also ends with
 * a notice dialog.
 */
package com.gartaren.remotrcloud.activities;

import static com.gartaren.remotrcloud.activities.RegisterActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.gartaren.remotrcloud.Host;

import id.skyegrid.skyegrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SteamLoginActivityTest {
    /** Links the Steam id from the account screen: link dialog, then the sign-in page redirects back. */
    static String link(UserAccountActivity account, String steamId) {
        click(account, R.id.link_steam_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.link_button).performClick();
        Intent opened = shadowOf(account).peekNextStartedActivityForResult().intent;
        SteamLoginActivity steam = (SteamLoginActivity) Host.follow(account);
        // The sign-in URL must ask to return to the activity's own host, which is how the redirect
        // is recognised.
        assertTrue(shadowOf(steam.webView).getLastLoadedUrl().contains("openid.return_to=https://" + steam.host));
        // Instead of loading a page, calls onPageStarted with a return URL whose identity ends in
        // the Steam id; the activity takes this as success and finishes.
        shadowOf(steam.webView).getWebViewClient().onPageStarted(steam.webView,
                "https://" + steam.host + "/?openid.identity=https://steamcommunity.com/openid/id/" + steamId, null);
        assertTrue(steam.isFinishing());
        // Passes the activity's result and data back under the original request.
        shadowOf(account).receiveResult(opened, shadowOf(steam).getResultCode(), shadowOf(steam).getResultIntent());
        Host.settle();
        // The body of the last /steam_id request is the one the account screen just sent.
        return Host.BACKEND.requests().stream().filter(r -> r.path.endsWith("/steam_id")).reduce((a, b) -> b).get().body;
    }

    @Test
    public void linkAndUnlinkSteam() throws Exception {
        UserAccountActivity account = UserAccountActivityTest.account(LoginActivityTest.signUp("steam" + System.nanoTime() + "@mail.example"));
        assertTrue(link(account, "76561190000000001").contains("76561190000000001"));
        assertEquals("76561190000000001", account.userSession.getSteamId());
        assertEquals("Open Player", account.steamName.getText().toString());
        assertEquals(account.getString(R.string.unlink_steam_account), account.linkSteamButton.getText().toString());

        click(account, R.id.link_steam_button);
        // Unlinking sends an empty string, seen as "\"\"" in the body, and leaves the session's id
        // empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.unlink_button).performClick();
        Host.settle();
        assertEquals(account.getString(R.string.steam_account_not_linked), account.steamName.getText().toString());
        assertEquals("", account.userSession.getSteamId());
        assertTrue(Host.BACKEND.requests().stream().filter(r -> r.path.endsWith("/steam_id")).reduce((a, b) -> b).get().body.contains("\"\""));
    }

    @Test
    public void privateProfileIsLinkedWithANotice() throws Exception {
        UserAccountActivity account = UserAccountActivityTest.account(LoginActivityTest.signUp("steam" + System.nanoTime() + "@mail.example"));
        assertTrue(link(account, "76561190000000002").contains("76561190000000002"));
        assertEquals("76561190000000002", account.userSession.getSteamId());
        // Linking this id leaves a notice dialog open, which OK closes.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.ok_button).performClick();
        assertTrue(!notice.isShowing());
    }
}

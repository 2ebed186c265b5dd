/*
 * Robolectric tests for the game details screen and the screens it leads to, such as the gallery,
 * web page, feedback and popups, against the same Host.BACKEND and with DashboardTest's helpers.
 * Each test opens a dashboard for a guest or a fresh account, starts details for a game id, waits
 * until details or the error panel are loaded, then presses views and checks the next started
 * intent, a dialog, or the requests the backend recorded. restore() resets the same static state
 * as in DashboardTest. The backend's request log keeps growing as a test goes on, so its checks
 * match by method and path prefix, and one check only looks at requests made after a saved count.
 */
package com.gartaren.remotrcloud.activities;

import static com.gartaren.remotrcloud.activities.DashboardTest.call;
import static com.gartaren.remotrcloud.activities.DashboardTest.register;
import static com.gartaren.remotrcloud.activities.DashboardTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartaren.remotrcloud.Host;
import com.gartaren.remotrcloud.models.ConnectionInitModel;
import com.google.gson.Gson;


import app.streaming.session.InGameOnboardingPrefs;
import app.ui.listeners.LastViewedScreenshotReceiver;

import id.skyegrid.skyegrid.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GameDetailsTest {
    /**
     * These tests also change the backend address and the trial length and set both reload flags,
     * so they reset the same things after each test.
     */
    @After
    public void restore() {
        System.setProperty("backend.url", Host.BACKEND.url());
        Host.BACKEND.setTrialMinutes(10080);
        DashboardActivity.needsReload = false;
        ShowMoreActivity.shouldRefreshOnResume = false;
    }

    /** The dashboard (logged in with the token, or a guest), as the launcher opens it. */
    static DashboardActivity dashboard(String token) {
        DashboardActivity dashboard = DashboardTest.dashboard(token);
        // Drops the intents the launch queued, such as onboarding, so later reads see only what
        // the test triggers.
        shadowOf(dashboard).clearNextStartedActivities();
        return dashboard;
    }

    /** The details screen as the dashboard opens it for the game. */
    static GameDetailsActivity details(DashboardActivity dashboard, String id, String name, int state) {
        // The last argument is the play state: 0 gives a playable game, while 1 gives a disabled
        // "coming soon" button.
        GameDetailsActivity.start(dashboard, id, name, null, false, state);
        // Host.follow(dashboard) takes the details activity that start() queued on the dashboard.
        return loaded((GameDetailsActivity) Host.follow(dashboard));
    }

    static GameDetailsActivity loaded(GameDetailsActivity details) {
        // Either the details arrive or the error panel shows, so tests with a failing backend
        // return too.
        Host.idleUntil(() -> details.gameDetails != null || details.errorRefreshLayout.getVisibility() == View.VISIBLE);
        Host.settle();
        return details;
    }

    /** Clicks the view and runs what the click posted (ButterKnife re-enables clicks by a post). */
    static void press(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The method must match exactly and the path by prefix, and every request recorded so far is
     * searched.
     */
    static boolean reached(String method, String path) {
        return Host.BACKEND.requests().stream().anyMatch(r -> r.method.equals(method) && r.path.startsWith(path));
    }

    static String linkedSteam(String steamId) {
        String token = register();
        // Links the Steam id straight through the backend; which profile each of the ids used
        // below leads to shows in the tests' own comments.
        call("PATCH", "/users/" + token + "/steam_id", "{\"steam_id\":\"" + steamId + "\"}");
        return token;
    }

    @Test
    public void detailsShowTheStandInDataAndOpenCategoryAndSimilarGames() {
        DashboardActivity dashboard = dashboard(null);
        // Reaches details the way a user does, by clicking the game's tile on the dashboard.
        DashboardTest.click(dashboard, "Neon Drift");
        GameDetailsActivity details = loaded((GameDetailsActivity) Host.follow(dashboard));
        assertEquals("neon-drift", details.gameId);
        assertTrue(text(details, R.id.description).length() > 0);
        assertTrue(text(details, R.id.developer).length() > 0);
        assertTrue(text(details, R.id.publisher).length() > 0);
        assertTrue(text(details, R.id.release_date).length() > 0);
        assertEquals(details.getString(R.string.play_game), text(details, R.id.play_button));
        assertTrue(details.playButton.isEnabled());
        // For a guest the expired-info panel shows.
        assertEquals(View.VISIBLE, details.expiredInfoLayout.getVisibility());
        assertEquals(details.getString(R.string.steam_required), text(details, R.id.platform_text));
        assertTrue(text(details, R.id.gamepad_support).length() > 0 && text(details, R.id.keyboard_and_mouse_supported).length() > 0);
        // Neon Drift has two category chips.
        assertEquals(2, details.categories.getChildCount());
        assertTrue(details.similarGamesRecycler.getAdapter().getItemCount() > 0);

        // The first chip opens the list for its category in CATEGORY mode, under the name
        // "Racing".
        press(details.categories.getChildAt(0));
        Intent category = shadowOf(details).getNextStartedActivity();
        assertEquals(ShowMoreActivity.Mode.CATEGORY, category.getSerializableExtra("Mode"));
        assertEquals("Racing", category.getStringExtra("CategoryName"));

        // A similar game opens another details screen.
        press(details.similarGamesRecycler.getLayoutManager().findViewByPosition(0));
        assertTrue(shadowOf(details).getNextStartedActivity().getComponent().getClassName().endsWith("GameDetailsActivity"));
    }

    @Test
    public void playStatesErrorPanelAndRefresh() {
        DashboardActivity dashboard = dashboard(null);
        GameDetailsActivity soon = details(dashboard, "glass-orbit", "Glass Orbit", 1);
        // State 1 shows the "coming soon" text on a disabled button.
        assertFalse(soon.playButton.isEnabled());
        assertEquals(soon.getString(R.string.coming_soon), text(soon, R.id.play_button));

        // The base address moves under "/down", so this details screen fails to load and shows the
        // error panel.
        System.setProperty("backend.url", Host.BACKEND.url() + "/down");
        GameDetailsActivity failed = details(dashboard, "moss-keep", "Moss Keep", 0);
        assertEquals(View.VISIBLE, failed.errorRefreshLayout.getVisibility());
        System.setProperty("backend.url", Host.BACKEND.url());
        // Refresh runs after the address is restored, so the second load succeeds and both panels
        // are hidden.
        press(failed.refresh);
        loaded(failed);
        assertEquals(View.GONE, failed.errorRefreshLayout.getVisibility());
        assertEquals(View.GONE, failed.steamRequiredLayout.getVisibility());
        assertNotNull(failed.gameDetails);
    }

    @Test
    public void registrationLinkShowsItsHostOpensTheFullLinkAndAsksForLogin() {
        GameDetailsActivity details = details(dashboard(register()), "ember-tide", "Ember Tide", 0);
        assertEquals(View.VISIBLE, details.steamRequiredLayout.getVisibility());
        // The label shows only the host of the registration link, while pressing the panel opens
        // the full link in WebPageActivity.
        assertEquals("A free account is required: accounts.ember.example", text(details, R.id.platform_text));
        press(details.steamRequiredLayout);
        assertEquals("https://accounts.ember.example/signup", started(details, "WebPageActivity").getStringExtra("PARAMETER_URL"));
        press(details.playButton);
        // Playing a game that needs a registration starts the waiting screen with LOGIN_REQUIRED
        // set.
        assertTrue(started(details, "AwaitingActivity").getBooleanExtra("LOGIN_REQUIRED", false));
    }

    @Test
    public void playButtonBranches() {
        // Guest: the welcome screen, and back without a new fetch.
        DashboardActivity guest = dashboard(null);
        // For a guest, play opens WelcomeActivity for a result.
        GameDetailsActivity details = details(guest, "moss-keep", "Moss Keep", 0);
        press(details.playButton);
        Intent welcome = shadowOf(details).getNextStartedActivityForResult().intent;
        assertTrue(welcome.getComponent().getClassName().endsWith("WelcomeActivity"));
        // Requests are counted before the OK result, so the check below looks only at requests
        // made after it.
        int before = Host.BACKEND.requests().size();
        shadowOf(details).receiveResult(welcome, Activity.RESULT_OK, null);
        Host.settle();
        // Coming back from the welcome screen does not fetch the game's details again.
        assertFalse(Host.BACKEND.requests().subList(before, Host.BACKEND.requests().size()).stream()
                .anyMatch(r -> r.path.startsWith("/games/moss-keep")));

        // Expired: the paywall.
        Host.BACKEND.setTrialMinutes(0);
        details = details(dashboard(register()), "moss-keep", "Moss Keep", 0);
        press(details.playButton);
        assertTrue(shadowOf(details).getNextStartedActivity().getComponent().getClassName().endsWith("PaywallActivity"));
        // Restored inside the test because the following steps need active accounts.
        Host.BACKEND.setTrialMinutes(10080);

        // A Steam game without a linked account: the link dialog.
        details = details(dashboard(register()), "skyline-rally", "Skyline Rally", 0);
        // A Steam game and an account without a linked Steam id: play shows the link dialog; "not
        // now" closes it, and "link" opens SteamLoginActivity for a result.
        press(details.playButton);
        Dialog link = ShadowDialog.getLatestDialog();
        assertNotNull(link.findViewById(R.id.dialog_link_steam_message));
        press(link.findViewById(R.id.not_now_button));
        assertFalse(link.isShowing());
        press(details.playButton);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.link_button));
        assertTrue(shadowOf(details).getNextStartedActivityForResult().intent.getComponent().getClassName().endsWith("SteamLoginActivity"));

        // Licence required, private Steam profile: the private-profile dialog.
        details = details(dashboard(linkedSteam("76561190000000002")), "iron-harbor", "Iron Harbor", 0);
        press(details.playButton);
        Host.settle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
    }

    @Test
    public void licenceBranchesOfThePlayButton() {
        // Licence required and not owned (public profile): the licence dialog.
        GameDetailsActivity details = details(dashboard(linkedSteam("76561190000000001")), "iron-harbor", "Iron Harbor", 0);
        press(details.playButton);
        Host.settle();
        assertTrue(reached("GET", "/IPlayerService/GetOwnedGames/"));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.license_required_message));
        assertEquals(null, shadowOf(details).getNextStartedActivity());

        // Owned licence game: the waiting screen with its extras.
        details = details(dashboard(linkedSteam("76561190000000001")), "neon-drift", "Neon Drift", 0);
        press(details.playButton);
        Host.settle();
        Intent awaiting = started(details, "AwaitingActivity");
        assertEquals("neon-drift", awaiting.getStringExtra("GAME_ID"));
        assertEquals("Neon Drift", awaiting.getStringExtra("GAME_NAME"));
        assertTrue(awaiting.getBooleanExtra("LOGIN_REQUIRED", false));
        assertTrue(awaiting.getStringExtra("BACKGROUND_URL").contains("/images/"));

        // Once a game was started, the next details screen shows the app-for-PC popup once per token.
        GameDetailsActivity again = details(dashboard(details.session.getAuthToken()), "moss-keep", "Moss Keep", 0);
        Intent popup = started(again, "InfoPopupActivity");
        press(Host.start(popup).findViewById(R.id.button));
        // After the popup was closed once, the next details screen for this token starts nothing.
        GameDetailsActivity third = details(dashboard(details.session.getAuthToken()), "moss-keep", "Moss Keep", 0);
        assertEquals(null, shadowOf(third).getNextStartedActivity());
    }

    @Test
    public void favouriteRoundTripWithShortcutThatStartsTheGame() {
        String token = register();
        DashboardActivity dashboard = dashboard(token);
        GameDetailsActivity details = details(dashboard, "moss-keep", "Moss Keep", 0);
        // Adding a favourite posts to the account's favourites, marks the details as favourite and
        // sets both static reload flags.
        press(details.favButton);
        Host.settle();
        assertTrue(reached("POST", "/users/" + token + "/favourites"));
        assertTrue(details.gameDetails.isFavorite());
        assertTrue(DashboardActivity.needsReload && ShowMoreActivity.shouldRefreshOnResume);

        // Resuming the dashboard with needsReload set reloads it until the "FAVORITES" line
        // appears.
        DashboardTest.resume(dashboard);
        Host.idleUntil(() -> dashboard.dashboardAdapter.lines.contains("FAVORITES"));

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Adding the favourite also broadcasts a launcher shortcut; its target intent asks details
        // to start the game at once.
        Intent shortcut = broadcasts.stream().filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()))
                .findFirst().get();
        Intent target = shortcut.getParcelableExtra("android.intent.extra.shortcut.INTENT");
        assertTrue(target.getBooleanExtra("AUTOSTART_GAME", false));
        // Opening that target directly goes straight to the waiting screen for the game.
        GameDetailsActivity autostarted = loaded((GameDetailsActivity) Host.start(target));
        assertEquals("moss-keep", started(autostarted, "AwaitingActivity").getStringExtra("GAME_ID"));

        // A second press deletes the favourite by game id and clears the flag.
        press(details.favButton);
        Host.settle();
        assertTrue(reached("DELETE", "/users/" + token + "/favourites/moss-keep"));
        assertFalse(details.gameDetails.isFavorite());
    }

    @Test
    public void galleryPagesAndTheLastViewedScreenshotComesBack() {
        GameDetailsActivity details = details(dashboard(null), "skyline-rally", "Skyline Rally", 0);
        // The first screenshot opens the gallery at page 0, where the previous button is
        // invisible.
        press(details.findViewById(R.id.screenshot_container_1));
        GalleryActivity gallery = (GalleryActivity) Host.follow(details);
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, gallery.prevButton.getVisibility());
        // Two pages: moving to page 1 hides the next button.
        press(gallery.nextButton);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, gallery.nextButton.getVisibility());
        press(gallery.prevButton);
        assertEquals(0, pager.getCurrentItem());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast reports the page being viewed, 0 after going back, and
        // LastViewedScreenshotReceiver is registered for it.
        assertEquals(0, sent.get(sent.size() - 1).getIntExtra("LAST_VIEWED_SCREENSHOT", -1));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sent.get(sent.size() - 1)).stream()
                .anyMatch(r -> r instanceof LastViewedScreenshotReceiver));
        press(gallery.findViewById(R.id.back_button));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void trailerTouchEditorAndGamepadMappingButtons() {
        String token = register();
        GameDetailsActivity details = details(dashboard(token), "skyline-rally", "Skyline Rally", 0);
        // The trailer opens as a plain VIEW intent on the game's trailer URL.
        press(details.trailerButton);
        Intent trailer = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertTrue(trailer.getDataString().endsWith("/images/skyline-rally-trailer.png"));

        press(details.editTouchButton);
        Intent touch = shadowOf(details).getNextStartedActivity();
        assertTrue(touch.getComponent().getClassName().endsWith("TouchEditorActivity"));
        assertEquals("skyline-rally", touch.getStringExtra("GAME_ID"));

        press(details.findViewById(R.id.edit_gamepad_button));
        // The gamepad mapper is started for a result; its OK result with a JSON mapping is posted
        // to the account's gamepad mappings for this game.
        Intent mapping = shadowOf(details).getNextStartedActivityForResult().intent;
        assertTrue(mapping.getComponent().getClassName().endsWith("GamepadMappingActivity"));
        shadowOf(details).receiveResult(mapping, Activity.RESULT_OK,
                new Intent().putExtra("mapping_extra", "{\"a\":7}"));
        Host.settle();
        // Finds the save request by method and path, then checks the mapping in its body.
        BackendServer.Recorded saved = Host.BACKEND.requests().stream()
                .filter(r -> r.method.equals("POST") && r.path.startsWith("/users/" + token + "/gamepad_mappings/skyline-rally"))
                .findFirst().get();
        assertTrue(saved.body.contains("\"a\":7"));
    }

    @Test
    public void webPageFromTheBuyLinkAndAboutLicences() {
        GameDetailsActivity details = details(dashboard(linkedSteam("76561190000000001")), "iron-harbor", "Iron Harbor", 0);
        press(details.playButton);
        Host.settle();
        // While this is on, starting an activity that nothing resolves throws, so the buy button
        // must reach a declared activity; it is switched off again right after.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.buy_button));
        Intent page = started(details, "WebPageActivity");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        WebPageActivity web = (WebPageActivity) Host.start(page);
        // The web page's title is formatted with the game name.
        assertEquals(details.getString(R.string.buy_game_webview_title, "Iron Harbor"), web.getSupportActionBar().getTitle());
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith("https://www.kinguin.net/"));
        assertNotNull(shadowOf(web.webView).getOnTouchListener());
        // Progress below 100 sets the loading bar's value, and progress of 100 hides the bar.
        shadowOf(web.webView).getWebChromeClient().onProgressChanged(web.webView, 40);
        assertEquals(40, web.loading.getProgress());
        shadowOf(web.webView).getWebChromeClient().onProgressChanged(web.webView, 100);
        assertEquals(View.GONE, web.loading.getVisibility());

        DashboardActivity dashboard = dashboard(null);
        // The about screen's licences button opens a dialog.
        dashboard.drawerList.getMenu().performIdentifierAction(R.id.about, 0);
        Activity about = Host.follow(dashboard);
        press(about.findViewById(R.id.licenses_button));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackSendsRatingAndCommentForTheSession() {
        String token = register();
        // Creates a session straight through the backend; the regex keeps only the value of
        // "token", e.g. {"token":"s1"} becomes s1.
        String session = call("POST", "/game_sessions", "{\"auth_token\":\"" + token + "\",\"game_instance_id\":\"moss-keep\"}")
                .replaceAll(".*\"token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("game_session_key", session);
        FeedbackActivity feedback = (FeedbackActivity) Host.start(intent);
        feedback.ratingBar.setRating(4);
        ((EditText) feedback.findViewById(R.id.comment_editext)).setText("smooth");
        press(feedback.findViewById(R.id.send_button));
        Host.settle();
        BackendServer.Recorded rating = Host.BACKEND.requests().stream()
                .filter(r -> r.path.startsWith("/game_sessions/" + session + "/rating")).findFirst().get();
        // The rating and the comment travel in one request to the session's rating path.
        assertTrue(rating.body.contains("4") && rating.body.contains("smooth"));

        // The debug address path hands its session key on too.
        GameDetailsActivity details = details(dashboard(token), "moss-keep", "Moss Keep", 0);
        // Setting debugIp makes play start the connection screen for a result, with
        // CONNECTION_DATA holding this address and port 8193.
        details.session.debugIp = "127.0.0.1";
        press(details.playButton);
        Intent connection = shadowOf(details).getNextStartedActivityForResult().intent;
        ConnectionInitModel data = new Gson().fromJson(connection.getStringExtra("CONNECTION_DATA"), ConnectionInitModel.class);
        assertEquals("127.0.0.1:8193", data.getAddress() + ":" + data.getPort());
        // An OK result from that screen opens feedback with the session key "debugsession".
        shadowOf(details).receiveResult(connection, Activity.RESULT_OK, null);
        assertEquals("debugsession", started(details, "FeedbackActivity").getStringExtra("game_session_key"));
    }

    @Test
    public void popupsShowTheirTextsAndClose() {
        DashboardActivity dashboard = dashboard(register());
        dashboard.drawerList.getMenu().performIdentifierAction(R.id.app_for_pc, 0);
        Activity info = Host.follow(dashboard);
        // The app-for-PC popup's title contains the app name, and its button finishes it.
        assertTrue(text(info, R.id.title).contains(info.getString(R.string.app_name)));
        press(info.findViewById(R.id.button));
        assertTrue(info.isFinishing());

        // ErrorActivity shows the given label and message, and its back button finishes it.
        ErrorActivity.launch(dashboard, "Connection failed", "Try again later");
        Activity error = Host.follow(dashboard);
        assertEquals("Connection failed", text(error, R.id.error_label));
        assertEquals("Try again later", text(error, R.id.error_message));
        press(error.findViewById(R.id.back_button));
        assertTrue(error.isFinishing());

        InGameOnboardingPrefs prefs = dashboard.onboardingNavigator;
        Activity popup = Host.start(prefs.getPopupIntent(dashboard));
        press(popup.findViewById(R.id.ingame_onboarding_button));
        assertTrue(popup.isFinishing());
        // Closing the in-game onboarding popup stores a seen flag whose key ends with the current
        // auth token.
        assertTrue(prefs.prefs.getBoolean("INGAMEONBOARDING_SEEN_" + dashboard.accountManager.getAuthToken(), false));
    }
}

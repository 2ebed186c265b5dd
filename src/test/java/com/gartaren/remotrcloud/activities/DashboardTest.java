/*
 * Robolectric tests for the dashboard, all run against the backend that Host.BACKEND serves. Every
 * launch goes through the deep-link launcher, and the static helpers then find views by the text
 * they show, click the nearest clickable ancestor and read the intents the activity started;
 * GameDetailsTest reuses several of these helpers. The tests change state that lives outside any
 * one activity: the backend.url system property, the backend's trial length and two static reload
 * flags. restore() resets all of it after each test. Reading a started intent removes it from the
 * shadow's queue, so the order of these reads matters.
 */
package com.gartaren.remotrcloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.gartaren.remotrcloud.Host;

import com.gartaren.remotrcloud.models.AppVersion;
import com.gartaren.remotrcloud.models.GameModel;
import com.gartaren.remotrcloud.models.GamesListModel;

import app.home.fragments.CategoryGamesFragment;
import app.home.fragments.FavoritesFragment;
import app.home.fragments.HomeFragment;
import app.home.fragments.SearchFragment;
import app.home.fragments.SuggestGameDialogFragment;
import app.ui.listeners.DashboardVersionCheckListener;
import app.ui.listeners.DeepLinkLauncherActivity;

import id.skyegrid.skyegrid.R;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Runs after every test, failed ones included, so a test that moved the backend address or set
     * the trial to 0 minutes does not leak that into the next test.
     */
    @After
    public void restore() {
        // The tests steer the app's backend through this property; setting it back undoes the
        // "/down" suffix that the error tests append.
        System.setProperty("backend.url", Host.BACKEND.url());
        Host.BACKEND.setTrialMinutes(10080);
        // Both flags are static and some tests assert them true, so they are reset to false to
        // give every test the same start.
        DashboardActivity.needsReload = false;
        ShowMoreActivity.shouldRefreshOnResume = false;
    }

    /** Calls the stand-in backend directly, as another client would; returns the answer. */
    public static String call(String method, String path, String body) {
        // A null body becomes noBody(), so GET and DELETE calls send nothing; any IO or interrupt
        // failure becomes an AssertionError, which fails the test at the call and spares callers
        // the checked exceptions.
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(Host.BACKEND.url() + path))
                    .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build();
            // Returns the body whatever the status code; callers that need a field, such as the
            // session token, parse it out of this text.
            return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A fresh account's token. */
    static String register() {
        // System.nanoTime() makes each address distinct, so repeated sign-ups in one run never
        // meet an already registered email.
        return LoginActivityTest.signUp("cat" + System.nanoTime() + "@example.com");
    }

    /** The dashboard as the launcher opens it, with the link or extras it was given. */
    static DashboardActivity dashboard(Intent launch) {
        // Whatever the action, the intent is pointed at DeepLinkLauncherActivity, so the dashboard
        // is reached the way a launcher or a link reaches it; Host.follow then takes the activity
        // the launcher started.
        launch.setClassName(RuntimeEnvironment.getApplication(), DeepLinkLauncherActivity.class.getName());
        DashboardActivity dashboard = (DashboardActivity) Host.follow(Host.start(launch));
        // Waits for either outcome, a built adapter or the visible error panel, so tests with a
        // failing backend return too instead of waiting for an adapter that never comes.
        Host.idleUntil(() -> dashboard.dashboardAdapter != null || dashboard.errorRefreshLayout.getVisibility() == View.VISIBLE);
        Host.settle();
        return dashboard;
    }

    static DashboardActivity dashboard(String token) {
        Intent launch = token == null ? new Intent(Intent.ACTION_MAIN)
                : new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/?token=" + token));
        return dashboard(launch);
    }

    static TextView text(Activity activity, String text) {
        // Starting from the decor view makes the search cover the whole window, toolbar and drawer
        // included.
        return text(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search in child order, so the first match wins; the text must equal
     * getText().toString() exactly.
     */
    static TextView text(View view, String text) {
        // A GONE or INVISIBLE view cuts off its whole subtree, so text on hidden panels or screens
        // is never found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the clickable view that shows the text. */
    static void click(Activity activity, String text) {
        View view = text(activity, text);
        // The searched text doubles as the failure message when nothing visible shows it.
        assertNotNull(text, view);
        // The match is usually a label inside a clickable row or tile, so the loop climbs parents
        // until one has a click listener and clicks that view instead.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.settle();
    }

    /**
     * Takes one intent off the queue: explicit intents give their short class name, and implicit
     * ones, such as browser links, give their data URI; an empty queue gives null.
     */
    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getShortClassName();
    }

    /** The first intent the activity started whose class or data ends with the suffix. */
    static Intent started(Activity activity, String suffix) {
        Intent next;
        // Drains the queue until a class name or data string ends with the suffix; intents before
        // the match are discarded, so a second call sees only later starts, and a drained queue
        // fails the test.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if ((next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString()).endsWith(suffix)) {
                return next;
            }
        }
        throw new AssertionError("not started: " + suffix);
    }

    static void resume(Activity activity) {
        // Calls onResume directly, without a real pause before it, to rerun the dashboard's resume
        // work, such as refreshing the drawer or reloading after needsReload.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    static void scrollToEnd(DashboardActivity dashboard) {
        // The last adapter position holds the footer with the suggest button; scrolling there
        // makes the RecyclerView lay it out so findViewById can reach it.
        dashboard.dashboardLines.scrollToPosition(dashboard.dashboardAdapter.getItemCount() - 1);
        Host.settle();
    }

    @Test
    public void homeShowsTheStandInGamesInItsRowsFooterAndOnboarding() {
        DashboardActivity dashboard = dashboard((String) null);
        // The first launch as a guest queues the onboarding screen before anything else.
        assertEquals("com.gartaren.remotrcloud.activities.OnboardingActivity", nextStarted(dashboard));
        assertTrue(Host.visibleTexts(dashboard).containsAll(Arrays.asList("Iron Harbor", "Moss Keep", "Neon Drift", "Popular games")));
        // A guest gets two lines, popular and recently added, in this order.
        assertEquals(Arrays.asList("POPULAR", "RECENTLY_ADDED"), dashboard.dashboardAdapter.lines);
        assertEquals(4, dashboard.dashboardAdapter.gamesList.size());
        scrollToEnd(dashboard);
        assertNotNull(dashboard.findViewById(R.id.suggest_game_button));

        // Scrolling back to the top lays out the row with "Moss Keep" again; text() skips views
        // that are not visible.
        dashboard.dashboardLines.scrollToPosition(0);
        Host.settle();
        click(dashboard, "Moss Keep");
        // The onboarding intent was already taken off the queue, so the next one is the details
        // screen that the tile click started.
        Intent details = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("moss-keep", details.getStringExtra("GAME_ID"));
    }

    @Test
    public void errorPanelRetries() {
        // Moving the base address under "/down" makes the dashboard's loading fail, so the error
        // panel shows and no adapter is built.
        System.setProperty("backend.url", Host.BACKEND.url() + "/down");
        DashboardActivity dashboard = dashboard((String) null);
        assertEquals(View.VISIBLE, dashboard.errorRefreshLayout.getVisibility());
        assertEquals(null, dashboard.dashboardAdapter);

        // The address is restored before the retry, so the retry reaches the working backend and
        // the panel hides.
        System.setProperty("backend.url", Host.BACKEND.url());
        dashboard.errorRefreshLayout.findViewById(R.id.retry).performClick();
        Host.idleUntil(() -> dashboard.dashboardAdapter != null);
        assertEquals(View.GONE, dashboard.errorRefreshLayout.getVisibility());
    }

    @Test
    public void launchExtrasStoreRefCodeAndTokenRefreshTheAccountAndOpenTheGame() {
        String token = register();
        // One launch carries all four extras: a referral code, a token, and the id and name of a
        // game to open.
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("REF_CODE", "friend9").putExtra("AUTH_TOKEN", token)
                .putExtra("game_id", "ember-tide").putExtra("game_name", "Ember Tide");
        DashboardActivity dashboard = dashboard(launch);
        // started() skips the other intents queued by the launch, such as onboarding, and finds
        // the details screen for the game id extra.
        assertEquals("ember-tide", started(dashboard, "GameDetailsActivity").getStringExtra("GAME_ID"));
        assertEquals("friend9", dashboard.accountManager.preferences.getString("ref_code", null));
        assertEquals(token, dashboard.accountManager.getAuthToken());
        // The token from the extras leads to an account fetch under "/users/<token>/account".
        assertTrue(Host.BACKEND.requests().stream().anyMatch(r -> r.path.startsWith("/users/" + token + "/account")));
        // Trial minutes are back at 10080 from restore(), so the fresh account counts as a trial
        // account.
        assertEquals("trial", dashboard.accountManager.preferences.getString("account_type", null));

        // A BROWSABLE VIEW link with a "/games/<id>" path opens that game's details without any
        // extras.
        DashboardActivity linked = dashboard(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/games/neon-drift"))
                .addCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("neon-drift", started(linked, "GameDetailsActivity").getStringExtra("GAME_ID"));
    }

    @Test
    public void versionCheckPromptsMandatoryAndOptionalUpdates() {
        DashboardActivity dashboard = dashboard((String) null);
        // The launch itself asks "/app_version"; the running build's version is current, so no
        // optional update dialog shows.
        assertTrue(Host.BACKEND.requests().stream().anyMatch(r -> r.path.startsWith("/app_version")));
        assertEquals(null, dashboard.getSupportFragmentManager().findFragmentByTag("OptionalUpdateFragment"));

        AppVersion current = AppVersion.getCurrentVersion();
        // One patch higher than the installed version, e.g. 2.3.4 becomes 2.3.5.
        AppVersion newer = new AppVersion(current.major, current.minor, current.patch + 1);
        DashboardVersionCheckListener check = new DashboardVersionCheckListener(dashboard);
        // With both arguments at the installed version nothing shows; raising only the second
        // argument shows the optional dialog, and raising the first too shows the mandatory one.
        check.checkVersion(current, current);
        Host.settle();
        assertEquals(null, dashboard.getSupportFragmentManager().findFragmentByTag("OptionalUpdateFragment"));

        check.checkVersion(current, newer);
        Host.settle();
        DialogFragment optional = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("OptionalUpdateFragment");
        optional.getDialog().findViewById(R.id.dialog_update_cancel_button).performClick();
        Host.settle();
        assertEquals(null, dashboard.getSupportFragmentManager().findFragmentByTag("OptionalUpdateFragment"));

        check.checkVersion(newer, newer);
        Host.settle();
        DialogFragment mandatory = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("MandatoryUpdateFragment");
        mandatory.getDialog().findViewById(R.id.dialog_update_accept_button).performClick();
        assertTrue(nextStarted(dashboard).startsWith("market://details?id="));
    }

    static boolean visible(DashboardActivity dashboard, int item) {
        // Reads the visibility the dashboard gave a drawer menu item; the drawer does not need to
        // be open.
        return dashboard.drawerList.getMenu().findItem(item).isVisible();
    }

    @Test
    public void drawerItemsShowByLoginAndExpiry() {
        DashboardActivity guest = dashboard((String) null);
        assertTrue(visible(guest, R.id.log_in));
        // A guest sees only log in; log out, account and support are all hidden.
        assertFalse(visible(guest, R.id.log_out) || visible(guest, R.id.account) || visible(guest, R.id.support));

        DashboardActivity user = dashboard(register());
        // Resuming makes the drawer reflect the signed-in account.
        resume(user);
        assertFalse(visible(user, R.id.log_in));
        assertTrue(visible(user, R.id.log_out) && visible(user, R.id.account) && visible(user, R.id.support));

        // With 0 trial minutes a newly registered account is expired from the start; it keeps log
        // out but loses support.
        Host.BACKEND.setTrialMinutes(0);
        DashboardActivity expired = dashboard(register());
        resume(expired);
        assertTrue(visible(expired, R.id.log_out));
        assertFalse(visible(expired, R.id.support));

        // Logging out through the menu empties the stored token, switches the drawer back to the
        // guest items and sets the static needsReload flag.
        expired.drawerList.getMenu().performIdentifierAction(R.id.log_out, 0);
        assertTrue(visible(expired, R.id.log_in));
        assertFalse(visible(expired, R.id.log_out));
        assertEquals("", expired.accountManager.getAuthToken());
        assertTrue(DashboardActivity.needsReload);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        DashboardActivity dashboard = dashboard(register());
        // Discards the intent the launch itself queued, so the loop sees only what each menu item
        // starts.
        shadowOf(dashboard).getNextStartedActivity();
        Menu menu = dashboard.drawerList.getMenu();
        // Parallel arrays: items[i] must start a screen whose short class name or link ends with
        // opened[i]; the last two items open web links, so they are compared by data string.
        int[] items = {R.id.about, R.id.account, R.id.app_for_pc, R.id.browse_all, R.id.log_in, R.id.ping_test,
                R.id.quality_settings, R.id.impressum, R.id.support};
        String[] opened = {".activities.AboutActivity", ".activities.UserAccountActivity", ".activities.InfoPopupActivity",
                ".activities.ShowMoreActivity", ".activities.WelcomeActivity", ".activities.PingTestActivity",
                ".activities.QualitySettingsActivity", "https://www.operator.example/start/impressum", "https://cloudgaming.example/faq"};
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            String next = nextStarted(dashboard);
            assertTrue(opened[i] + " was " + next, next.endsWith(opened[i]));
        }
        // The blog item starts nothing here, so the queue is empty afterwards.
        menu.performIdentifierAction(R.id.blog, 0);
        assertEquals(null, nextStarted(dashboard));
    }

    @Test
    public void omniboxLoadsGamesOnFirstSearchClickFiltersAndOpensThePick() {
        DashboardActivity dashboard = dashboard((String) null);
        // The searchable game list is not fetched at launch; the first click on the search icon
        // loads it.
        assertEquals(null, dashboard.getGameList());
        // The search icon's click listener (SearchView's own expansion filters synchronously under Robolectric).
        dashboard.onClick(dashboard.getSearchView());
        Host.idleUntil(() -> dashboard.getGameList() != null);
        // Six games in the searchable list.
        assertEquals(6, dashboard.getGameList().size());

        // The filter runs asynchronously, so each filter() is followed by settle() before the
        // count is read; "strategy" leaves 2 games and "moss" leaves 1.
        dashboard.getGamesAdapter().getFilter().filter("strategy");
        Host.settle();
        assertEquals(2, dashboard.getGamesAdapter().getCount());
        dashboard.getGamesAdapter().getFilter().filter("moss");
        Host.settle();
        assertEquals(1, dashboard.getGamesAdapter().getCount());
        // Drops the intent queued by the launch, so the next read is the pick's details screen.
        shadowOf(dashboard).getNextStartedActivity();
        dashboard.getGamesAdapter().getView(0, null, dashboard.dashboardLines).performClick();
        assertEquals("moss-keep", shadowOf(dashboard).getNextStartedActivity().getStringExtra("GAME_ID"));
        // A press of the remote's centre key (down, then up) opens the pick once.
        View row = dashboard.getGamesAdapter().getView(0, null, dashboard.dashboardLines);
        // The row needs a size and focus before key events reach it the way a remote's would.
        row.layout(0, 0, 100, 100);
        row.setFocusableInTouchMode(true);
        row.requestFocus();
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals("moss-keep", shadowOf(dashboard).getNextStartedActivity().getStringExtra("GAME_ID"));
        // The down-up pair starts exactly one details screen, so the queue is empty now.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void suggestGameDialogTracksTheTitle() {
        DashboardActivity dashboard = dashboard((String) null);
        scrollToEnd(dashboard);
        dashboard.findViewById(R.id.suggest_game_button).performClick();
        Host.settle();
        // The dialog is found by type among the fragments, not by a tag.
        DialogFragment suggest = (DialogFragment) dashboard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SuggestGameDialogFragment).findFirst().get();
        ((EditText) suggest.getDialog().findViewById(R.id.game_title)).setText("Star Harbor");
        ((AlertDialog) suggest.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        // Confirming logs a "suggest_game" event with the title lower-cased, e.g. "Star Harbor"
        // becomes "star harbor".
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("'suggest_game'") && l.msg.contains("star harbor")));
    }

    @Test
    public void steamRowShowsOwnedCatalogGames() {
        // The account gets a linked Steam id before the dashboard opens.
        String token = GameDetailsTest.linkedSteam("76561190000000001");
        DashboardActivity dashboard = dashboard(token);
        // The dashboard is reloaded explicitly and the test waits for the "STEAM" line, which is
        // not there when the first load ends.
        DashboardActivity.reload(dashboard);
        Host.idleUntil(() -> dashboard.dashboardAdapter.lines.contains("STEAM"));
        // Only catalog games that the linked profile owns are listed, in this order:
        // skyline-rally, then neon-drift.
        assertEquals(Arrays.asList("skyline-rally", "neon-drift"),
                Arrays.asList(dashboard.dashboardAdapter.steamGamesList.get(0).getId(), dashboard.dashboardAdapter.steamGamesList.get(1).getId()));
        assertEquals(2, dashboard.dashboardAdapter.steamGamesList.size());
    }

    /** The dashboard on a television, for the user that the token signs in (null: a guest). */
    static DashboardActivity television(String token) {
        // The television feature is set before the launch, so the dashboard builds the TV home;
        // the flag stays set for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEVISION, true);
        DashboardActivity dashboard = dashboard(token);
        Host.settle();
        return dashboard;
    }

    static Fragment shown(DashboardActivity dashboard) {
        // The TV screens are fragments in the content container, so the fragment there is the
        // screen on show.
        return dashboard.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void televisionGetsTheHomeFragment() {
        DashboardActivity dashboard = television(null);
        HomeFragment home = (HomeFragment) shown(dashboard);
        assertTrue(Host.visibleTexts(dashboard).contains("Moss Keep"));
        // Favourites need an account.
        assertEquals(View.GONE, dashboard.findViewById(R.id.home_favorites_button).getVisibility());

        // Clicking the first category tile replaces the home with that category's games, which
        // include Neon Drift.
        home.categoriesGrid.performItemClick(null, 0, 0);
        Host.settle();
        assertTrue(shown(dashboard) instanceof CategoryGamesFragment);
        assertTrue(Host.visibleTexts(dashboard).contains("Neon Drift"));
    }

    @Test
    public void televisionFavoritesListTheAccountsFavourites() {
        String token = register();
        // Two favourites are stored straight through the backend before the TV dashboard loads.
        call("POST", "/users/" + token + "/favourites", "{\"game_instance_id\":\"moss-keep\"}");
        call("POST", "/users/" + token + "/favourites", "{\"game_instance_id\":\"ember-tide\"}");
        DashboardActivity dashboard = television(token);
        dashboard.findViewById(R.id.home_favorites_button).performClick();
        Host.settle();
        FavoritesFragment fragment = (FavoritesFragment) shown(dashboard);
        View favorites = fragment.getView();
        assertNotNull(text(favorites, "Moss Keep"));
        assertNotNull(text(favorites, "Ember Tide"));
        // A game that is not a favourite is not listed.
        assertNull(text(favorites, "Neon Drift"));
        View tile = text(favorites, "Ember Tide");
        // Climbs from the title label to the clickable tile around it.
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        assertEquals("ember-tide", started(dashboard, "GameDetailsActivity").getStringExtra("GAME_ID"));

        // An answer that is not a success shows the error panel and its retry button.
        GamesListModel failed = new GamesListModel();
        // Any status other than a success one sends the fragment to its error view.
        failed.status = "error";
        fragment.onResponse(failed);
        assertEquals(View.VISIBLE, fragment.statusView.errorView.getVisibility());
    }

    /** Sends the query from the TV home's search field; returns the ids that the search lists. */
    static List<String> search(DashboardActivity dashboard, String query) {
        // The search field sits on the TV home, so the home must be on show when this is called.
        EditText field = dashboard.findViewById(R.id.home_search_field);
        field.setText(query);
        // Fires the keyboard's search action rather than a button, the way the on-screen keyboard
        // would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
        ListView list = ((SearchFragment) shown(dashboard)).gamesListView;
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Ids are collected in adapter order, so the callers' comparisons depend on that
            // order.
            ids.add(((GameModel) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    @Test
    public void televisionSearchListsTheMatchingGames() {
        DashboardActivity dashboard = television(null);
        // "OR" matches "glass-orbit" and "iron-harbor", so the search ignores case.
        assertEquals(Arrays.asList("glass-orbit", "iron-harbor"), search(dashboard, "OR"));
        // Going back returns to the home, where the next search() finds its field again.
        dashboard.onBackPressed();
        Host.settle();
        // With no match the list holds a single item with the id "error".
        assertEquals(Arrays.asList("error"), search(dashboard, "chess"));
        dashboard.onBackPressed();
        Host.settle();
        assertEquals(Arrays.asList("moss-keep"), search(dashboard, "moss"));
        ListView list = ((SearchFragment) shown(dashboard)).gamesListView;
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("moss-keep", started(dashboard, "GameDetailsActivity").getStringExtra("GAME_ID"));
    }
}

/*
 * Drives the main dashboard screen: it injects dependencies, binds views, acts on launch extras,
 * then either restores a dashboard model saved as JSON or asks the dashboard repository to load
 * one. Listener classes call back into the activity through the public static helpers to populate
 * the list, reload, open screens or show update dialogs, so the activity and those listeners share
 * the dashboardModel, dashboardAdapter and viewState fields. onResume brings drawer items in line
 * with the login state and schedules or cancels a one-time reminder alarm. The static needsReload
 * flag lets logout ask for a reload on the next resume, and browsable VIEW intents open game
 * details by id.
 */
package com.gartaren.remotrcloud.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartaren.remotrcloud.AlarmReceiver;
import com.gartaren.remotrcloud.adapters.DashboardAdapter;
import com.gartaren.remotrcloud.models.AccountInfoResponseModel;
import com.gartaren.remotrcloud.models.AppVersion;
import com.gartaren.remotrcloud.models.DashboardGameModel;
import com.gartaren.remotrcloud.models.DashboardModel;
import id.skyegrid.skyegrid.R;

import com.android.volley.Request;

import app.di.DaggerAppComponent;
import app.games.GamesRepository;
import app.games.repository.DashboardRepository;
import app.home.fragments.HomeFragment;
import app.images.StatusViewController;
import app.network.ApiClient;
import app.network.ApiErrorListener;
import app.util.Log;
import app.network.CachingGsonGetRequest;
import app.network.VersionCheckListener;
import app.streaming.session.InGameOnboardingPrefs;
import app.ui.listeners.DashboardAccountInfoCallback;
import app.ui.listeners.DashboardDataCallback;
import app.ui.listeners.DashboardDrawerToggle;
import app.ui.listeners.DashboardEmptyCallback;
import app.ui.listeners.DashboardErrorCallback;
import app.ui.listeners.DashboardErrorIgnoringCallback;
import app.ui.listeners.DashboardErrorNoopCallback;
import app.ui.listeners.DashboardGameDetailsCallback;
import app.ui.listeners.DashboardGamesLoadedCallback;
import app.ui.listeners.DashboardScrollListener;
import app.ui.listeners.DashboardSuggestClickListener;
import app.ui.listeners.DashboardVersionCheckListener;
import app.ui.listeners.DrawerNavigationListener;
import app.ui.listeners.SwipeRefreshListener;
import app.ui.update.MandatoryUpdateDialog;
import app.ui.update.OptionalUpdateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DashboardActivity extends ActionBarActivity {

    public Unbinder unbinder;

    @Inject public ApiClient updateChecker;

    @Inject public InGameOnboardingPrefs onboardingNavigator;

    public RecyclerView dashboardLines;

    public View errorRefreshLayout;

    public DrawerLayout drawerLayout;
    public NavigationView drawerList;

    public ActionBarDrawerToggle drawerToggle;
    public DashboardAdapter dashboardAdapter;
    /**
     * Switches between the progress, error and content views; it is created in onCreate, so
     * loadDashboard must not run before that point.
     */
    public StatusViewController viewState;

    /**
     * The last loaded or restored dashboard; it is written through setModel and serialised under
     * "MODEL" when the activity saves its state.
     */
    public DashboardModel dashboardModel;

    /**
     * Static, so it outlives any single activity instance: logout sets it and the next onResume
     * clears it and reloads.
     */
    public static boolean needsReload;

    // Static entry points used by the dashboard listener classes.
    public static void openWelcome(DashboardActivity activity) {
        activity.launchWelcome();
    }

    public static void promptOptionalUpdate(DashboardActivity activity, AppVersion version) {
        activity.showOptionalUpdate(version);
    }

    public static void openAccount(DashboardActivity activity) {
        activity.openUserAccount();
    }

    public static void reload(DashboardActivity activity) {
        // Moving the repository's expiry to the epoch puts it in the past before the load starts.
        activity.getDashboardRepository().expiresAt = new Date(0);
        activity.loadDashboard();
    }

    public static StatusViewController getViewState(DashboardActivity activity) {
        return activity.viewState;
    }

    public static void populate(DashboardActivity activity) {
        activity.populateDashboard();
    }

    public static DashboardAdapter getAdapter(DashboardActivity activity) {
        return activity.dashboardAdapter;
    }

    public static void promptMandatoryUpdate(DashboardActivity activity, AppVersion version) {
        activity.showMandatoryUpdate(version);
    }

    /**
     * Returns the same model it stores, so a caller can assign and use the value in one
     * expression.
     */
    public static DashboardModel setModel(DashboardActivity activity, DashboardModel model) {
        activity.dashboardModel = model;
        return model;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null) {
            event.getDeviceId();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; the activity only finishes through super when the
        // drawer is already closed.
        if (drawerLayout.isDrawerOpen(drawerList)) {
            drawerLayout.closeDrawer(drawerList);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The drawer toggle has to see configuration changes so its indicator stays in step with
        // the drawer.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public int getContentView() {
        return id.skyegrid.skyegrid.R.layout.activity_dashboard;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((DaggerAppComponent) getAppComponent()).dashboardActivityInjector.injectMembers(this);

        // Views must be bound before the drawer toggle and listeners below use drawerLayout and
        // drawerList; injection comes first so the injected fields exist for the rest of onCreate.
        unbinder = ButterKnife.bind(this);
        drawerToggle = new DashboardDrawerToggle(this, 
                                                 this, 
                                                 drawerLayout, 
                                                 R.string.app_name, 
                                                 R.string.app_name);

        drawerLayout.addDrawerListener(drawerToggle);
        drawerList.setNavigationItemSelectedListener(new DrawerNavigationListener(this));

        // The account manager is initialised before any of the credential reads and writes that
        // follow.
        accountManager.init(this);

        Bundle extras = getIntent().getExtras();
        // The REF_CODE extra is kept in memory and also written to preferences as "ref_code", so
        // it is still there after a restart.
        if (extras != null && extras.containsKey("REF_CODE")) {
            String code = extras.getString("REF_CODE");

            accountManager.refCode = code;
            SharedPreferences.Editor editor = accountManager.preferences.edit();
            editor.putString("ref_code", code);
            editor.apply();
        }

        // A token passed in the intent is stored with an empty second credential and then removed,
        // so later reads of getIntent() no longer see it.
        if (extras != null && extras.containsKey("AUTH_TOKEN")) {
            String token = extras.getString("AUTH_TOKEN");

            accountManager.storeCredentials(token, "");
            getIntent().removeExtra("AUTH_TOKEN");
        }

        // Game details open only when both the id and the name are present; both extras are then
        // removed for the same reason as the token.
        if (extras != null && extras.containsKey("game_id") && extras.containsKey("game_name")) {
            String gameId   = extras.getString("game_id");
            String gameName = extras.getString("game_name");

            GameDetailsActivity.start(this, gameId, gameName, null, false);

            getIntent().removeExtra("game_id");
            getIntent().removeExtra("game_name");
        }

        // The toast appears only when a token is stored, and it shows the saved email, or nothing
        // after the label when no email is saved.
        if (!accountManager.getAuthToken().isEmpty()) {
            Toast.makeText(this, Log.concat(getString(id.skyegrid.skyegrid.R.string.logged_as), " ")
                                    .append(accountManager.preferences.getString("email", ""))
                                    .toString(),
                           Toast.LENGTH_SHORT)
                .show();
        }

        // Onboarding opens on top of the dashboard until the ONBOARDING_SEEN preference is true.
        if (!onboardingNavigator.prefs.getBoolean("ONBOARDING_SEEN", false)) {
            startActivity(onboardingNavigator.getOnboardingIntent(this));
        }

        // The swipe-refresh listener set here is what lets the user retry after an error view is
        // shown.
        viewState = new StatusViewController(errorRefreshLayout, dashboardLines, loading);
        viewState.listener = new SwipeRefreshListener(this);

        ActionBar actionBarInstance = getSupportActionBar();

        if (actionBarInstance != null) {
            actionBarInstance.setDisplayShowTitleEnabled(false);
            actionBarInstance.setDisplayHomeAsUpEnabled(true);
            actionBarInstance.setHomeButtonEnabled(true);
        }

        // On a fresh start the dashboard is always loaded. After recreation the saved JSON is
        // reused, but only if it parses and has both hotGamesList and categoriesList; otherwise it
        // falls back to a full load.
        if (savedInstanceState == null) {
            loadDashboard();
        } else {
            String dashboardJson = savedInstanceState.getString("MODEL", null);

            if (dashboardJson != null)
                dashboardModel = gson.fromJson(dashboardJson, DashboardModel.class);

            if (dashboardModel == null || dashboardModel.hotGamesList == null || dashboardModel.categoriesList == null) {
                loadDashboard();
            } else {
                populateDashboard();
            }
        }

        // The cast assumes the RecyclerView was given a LinearLayoutManager; any other manager
        // would throw ClassCastException here.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) dashboardLines.getLayoutManager();

        dashboardLines.setOnScrollListener(new DashboardScrollListener(this, layoutManager));

        final String authToken = accountManager.getAuthToken();

        // Account info is requested only for a non-empty token, and its errors are ignored.
        if (!TextUtils.isEmpty(authToken)) {
            final CachingGsonGetRequest<AccountInfoResponseModel> request =
                    appSettings.getAccountInfo(new DashboardAccountInfoCallback(this),
                                               new DashboardErrorIgnoringCallback(this));
            sessionManager.add(request);
        }

        handleIntent(getIntent());

        // The app-version check runs on every onCreate; the listeners decide whether the mandatory
        // or optional update dialog is shown.
        ApiClient checker = updateChecker;
        DashboardVersionCheckListener versionListener = new DashboardVersionCheckListener(this);
        Request versionRequest = checker.requestFactory.getAppVersion(
                new VersionCheckListener(checker, versionListener), new ApiErrorListener(checker));
        versionRequest.setTag("UpdateChecker");
        checker.queue.add(versionRequest);

        // A television gets the TV home in place of the phone dashboard.
        if (savedInstanceState == null && ((DaggerAppComponent) getAppComponent()).analyticsProvider.get().isTelevision()) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commit();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    /**
     * Reacts only to a VIEW intent that has the BROWSABLE category, a data URI and at least two
     * path segments; anything else returns without a request.
     */
    public final void handleIntent(Intent intent) {
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getCategories() == null)
            return;

        if (!intent.getCategories().contains(Intent.CATEGORY_BROWSABLE))
            return;

        if (intent.getData() == null)
            return;

        List<String> segments = intent.getData().getPathSegments();

        if (segments == null || segments.size() < 2)
            return;

        // The second path segment is the game id: for a path "/x/42" the segments are ["x","42"],
        // so gameId is "42".
        String gameId = segments.get(1);

        final Request request =
                appSettings.getGameDetails(gameId, new DashboardGameDetailsCallback(this, gameId), new
                        DashboardErrorNoopCallback(this));

        // This tag lets onDestroy cancel a game-details request that is still pending.
        request.setTag("DashboardActivity");

        sessionManager.add(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ((GamesRepository) gamesRepository).requestQueue.cancelAll("GamesRepository");
        // Cancelling by tag keeps callbacks from reaching this activity after it is destroyed; the
        // views are unbound last.
        sessionManager.cancelAll("DashboardActivity");
        sessionManager.cancelAll("UpdateChecker");

        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The drawer login items are refreshed on every resume, because login state can change in
        // other screens.
        refreshMenuState();

        // The flag is cleared before reload runs, so one logout causes exactly one reload.
        if (needsReload) {
            needsReload = false;

            reload(this);
        }

        Menu drawerMenu = drawerList.getMenu();

        MenuItem item = drawerMenu.findItem(id.skyegrid.skyegrid.R.id.support);
        if (item != null) {
            // The support entry shows only for a non-empty token that has not expired.
            item.setVisible(!TextUtils.isEmpty(accountManager.getAuthToken())
                    && !accountManager.isExpired());
        }

        item = drawerMenu.findItem(id.skyegrid.skyegrid.R.id.discord);
        if (item != null) {
            item.setVisible(!TextUtils.isEmpty(""));
        }

        item = drawerMenu.findItem(id.skyegrid.skyegrid.R.id.app_for_pc);

        if (item != null) {
            // The title is a format string that gets the app name inserted.
            item.setTitle(getString(id.skyegrid.skyegrid.R.string.app_for_pc, getString(R.string.app_name)));
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // For a missing or expired login, a reminder is scheduled once: the flag is written before
        // the alarm is set, and because "payment_notification_posted" is never cleared here, later
        // resumes do not schedule it again.
        if (TextUtils.isEmpty(accountManager.getAuthToken()) || accountManager.isExpired()) {
            if (!prefs.getBoolean("payment_notification_posted", false)) {
                prefs.edit().putBoolean("payment_notification_posted", true).apply();

                AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

                Intent pushNotificationCommand = new Intent("android.media.action.DISPLAY_NOTIFICATION");

                pushNotificationCommand.putExtra("title", getString(id.skyegrid.skyegrid.R.string.alarm_notification_title));
                pushNotificationCommand.putExtra("body",  getString(id.skyegrid.skyegrid.R.string.alerm_notification_body));
                pushNotificationCommand.putExtra("image", "https://media.example/images/subpage-covers-bg.jpg");

                pushNotificationCommand.addCategory("android.intent.category.DEFAULT");
                pushNotificationCommand.setClass(this, AlarmReceiver.class);

                // Request code 100 plus the same action, category and target class identify this
                // PendingIntent; the cancel branch rebuilds exactly these to match it, because
                // extras are not part of PendingIntent matching.
                PendingIntent broadcast = PendingIntent.getBroadcast(this, 100, pushNotificationCommand,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                Calendar cal = Calendar.getInstance();

                // 14 × 24 = 336 hours, so the alarm fires 14 days after this resume.
                cal.add(Calendar.HOUR, 14 * 24);

                // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm is due.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
            }
        } else {
            // Once the user is logged in and not expired, a reminder that was posted and not yet
            // cancelled is cancelled a single time, guarded by "payment_notification_cancelled".
            if (prefs.getBoolean("payment_notification_posted", false)
                    && !prefs.getBoolean("payment_notification_cancelled", false)){
                prefs.edit().putBoolean("payment_notification_cancelled", true).apply();

                AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

                Intent pushNotificationCommand = new Intent("android.media.action.DISPLAY_NOTIFICATION");

                pushNotificationCommand.putExtra("title", getString(id.skyegrid.skyegrid.R.string.alarm_notification_title));
                pushNotificationCommand.putExtra("body",  getString(id.skyegrid.skyegrid.R.string.alerm_notification_body));
                pushNotificationCommand.putExtra("image", "https://media.example/images/subpage-covers-bg.jpg");

                pushNotificationCommand.addCategory("android.intent.category.DEFAULT");
                pushNotificationCommand.setClass(this, AlarmReceiver.class);

                alarmManager.cancel(PendingIntent.getBroadcast(this, 100, pushNotificationCommand,
                        PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }

    }

    /**
     * Assumes the drawer menu holds the log_in, log_out and account items, because findItem
     * results are used without a null check.
     */
    public final void refreshMenuState() {
        Menu drawerMenu = drawerList.getMenu();

        MenuItem logIn = drawerMenu.findItem(id.skyegrid.skyegrid.R.id.log_in);
        MenuItem logOut = drawerMenu.findItem(id.skyegrid.skyegrid.R.id.log_out);
        MenuItem account = drawerMenu.findItem(id.skyegrid.skyegrid.R.id.account);

        if (accountManager.isLoggedIn()) {
            logIn.setVisible(false);
            account.setVisible(true);
            logOut.setVisible(true);
        } else {
            logIn.setVisible(true);
            account.setVisible(false);
            logOut.setVisible(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The model is saved as JSON under "MODEL" only when one exists; onCreate reads it back
        // after recreation.
        if (dashboardModel != null) {
            outState.putString("MODEL", gson.toJson(dashboardModel, DashboardModel.class));
        }

        super.onSaveInstanceState(outState);
    }

    public final void launchWelcome() {
        // Opens the welcome screen for a result with request code 100.
        startActivityForResult(new Intent(this, WelcomeActivity.class), 100);
    }

    public final void loadDashboard() {
        // The progress view is shown before the repository call, so its callbacks can replace it
        // with content or an error.
        viewState.showProgress();

        getDashboardRepository().load(new DashboardDataCallback(this), new DashboardErrorCallback(this));
    }

    public final DashboardRepository getDashboardRepository() {
        // The dashboard repository is stored on the games repository as steamRepository and needs
        // both casts to reach it.
        return (DashboardRepository) ((GamesRepository) gamesRepository).steamRepository;
    }

    public final void openUserAccount() {
        final Intent intent = new Intent(this, UserAccountActivity.class);
        startActivity(intent);
    }

    public final void showMandatoryUpdate(AppVersion version) {
        final MandatoryUpdateDialog dialog = MandatoryUpdateDialog.newInstance(version);
        dialog.show(getSupportFragmentManager(), "MandatoryUpdateFragment");
    }

    public final void showOptionalUpdate(AppVersion version) {
        final OptionalUpdateDialog dialog = OptionalUpdateDialog.newInstance(version);
        dialog.show(getSupportFragmentManager(), "OptionalUpdateFragment");
    }

    public static void logout(DashboardActivity activity) {
        // Clearing both credentials to null logs the user out. The drawer updates at once, but the
        // dashboard itself reloads only on the next onResume through needsReload.
        activity.accountManager.storeCredentials(null, null);
        activity.refreshMenuState();
        needsReload = true;

        // Sets the ShowMoreActivity flag so that screen also refreshes when it resumes.
        ShowMoreActivity.shouldRefreshOnResume = true;

        Toast.makeText(activity, activity.getString(id.skyegrid.skyegrid.R.string.logged_out_succesfully), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles taps on the home/up button, which opens or closes the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // syncState is called after state restore so the drawer indicator matches whether the
        // drawer is open.
        drawerToggle.syncState();
    }

    public final void populateDashboard() {
        // Each call builds a new adapter from dashboardModel, so calling it again rebuilds the
        // whole list.
        dashboardAdapter = new DashboardAdapter(this);
        dashboardAdapter.clickListener = new DashboardSuggestClickListener(this);

        DashboardAdapter adapter = dashboardAdapter;
        DashboardModel model = dashboardModel;
        adapter.dashboardModel = model;
        // Rows keep a fixed order (LAST_PLAYED, FAVORITES, POPULAR, RECENTLY_ADDED), and each is
        // added only if its list is non-null and non-empty. For example, a model with only a
        // non-empty popular list yields just ["POPULAR"].
        adapter.lines = new ArrayList<>(16);
        if (model != null) {
            List<DashboardGameModel> lastPlayedGamesList = model.lastPlayedGamesList;
            if (lastPlayedGamesList != null && !lastPlayedGamesList.isEmpty()) {
                adapter.lines.add("LAST_PLAYED");
            }
            List<DashboardGameModel> favoritesGamesList = model.favoritesGamesList;
            if (favoritesGamesList != null && !favoritesGamesList.isEmpty()) {
                adapter.lines.add("FAVORITES");
            }
            List<DashboardGameModel> popularGamesList = model.popularGamesList;
            if (popularGamesList != null && !popularGamesList.isEmpty()) {
                adapter.lines.add("POPULAR");
            }
            List<DashboardGameModel> recentlyAddedGamesList = model.recentlyAddedGamesList;
            if (recentlyAddedGamesList != null && !recentlyAddedGamesList.isEmpty()) {
                adapter.lines.add("RECENTLY_ADDED");
            }
        }
        // One CategoryItem is added per category, in the LinkedHashMap's insertion order; a null
        // model or null map leaves the list empty.
        adapter.gamesList.clear();
        if (model != null) {
            LinkedHashMap<String, List<DashboardGameModel>> categoriesList = model.categoriesList;
            if (categoriesList != null) {
                for (Map.Entry<String, List<DashboardGameModel>> entry : categoriesList.entrySet()) {
                    adapter.gamesList.add(adapter.new CategoryItem(entry.getKey(), entry.getValue()));
                }
            }
        }
        // The adapter is filled and notified before it is attached, so the RecyclerView draws the
        // final data in one pass.
        adapter.notifyDataSetChanged();

        dashboardLines.setAdapter(dashboardAdapter);

        // Owned games are fetched only for an account that has a Steam link, using its Steam id.
        if (this.accountManager.hasSteamAccount()) {
            ((GamesRepository) gamesRepository).loadOwnedGames(accountManager.getSteamId(),
                                     new DashboardGamesLoadedCallback(this),
                                     new DashboardEmptyCallback(this));
        }
    }
}

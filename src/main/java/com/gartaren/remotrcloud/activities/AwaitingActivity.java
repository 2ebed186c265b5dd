/*
 * Holds the user on a waiting screen while a cloud game session is requested, then hands the
 * granted address, port and token to ConnectionActivity. onCreate reads the launch extras, gives
 * queuePresenter its progress and error listeners and starts hint polling on a 10-second timer.
 * The first onResume starts queuePresenter's search. Start requests go out through gameApi on the
 * sessionManager queue, and both their results return to this activity as the Volley listener.
 * onResponse then launches the session, shows the queue position and retries, opens the paywall or
 * shows an error screen. onPause cancels every timer and tagged request, and static accessors
 * expose fields and methods to the helper listener and task classes.
 */
package com.gartaren.remotrcloud.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartaren.remotrcloud.models.ConnectionInitModel;
import com.gartaren.remotrcloud.models.ResponseStatus;
import com.gartaren.remotrcloud.models.StartGameRequestModel;
import com.gartaren.remotrcloud.models.StartGameResponseModel;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;

import app.account.AccountManager;
import app.ui.listeners.AwaitingCloseListener;
import app.ui.listeners.AwaitingConnectionListener;
import app.ui.listeners.AwaitingDispatchRunnable;
import app.ui.listeners.AwaitingErrorListener;
import app.ui.listeners.AwaitingPollTask;
import app.ui.listeners.BaseCloudActivity;
import app.cloud.client.ui.HintHideListener;
import app.cloud.client.ui.HintShowListener;
import app.ui.listeners.HintsLoadTask;
import app.ui.listeners.StartGameTask;
import app.tracking.impl.AnalyticsTracker;
import app.network.ServerPinger;
import app.network.RequestFactory;
import app.di.DaggerAppComponent;
import app.games.HintsRepository;
import app.hints.HintListener;
import app.hints.HintsManager;

import id.skyegrid.skyegrid.R;

import java.util.Date;
import java.util.Timer;

import javax.inject.Inject;

public class AwaitingActivity extends BaseCloudActivity implements Response.Listener<StartGameResponseModel>, Response.ErrorListener {
    public Unbinder unbinder;
    @Inject public RequestFactory gameApi;
    @Inject public AccountManager sessionManager2;
    @Inject public AnalyticsTracker eventLogger;
    public ImageButton backButton;
    public TextView queuePositionTextView;
    public TextView gameTitleTextView;
    /**
     * Session token from the last SUCCESS response, sent to FeedbackActivity when the session
     * returns OK.
     */
    public String gameToken;
    public boolean launchedFromRemoteApp;
    public boolean loginRequired;
    public String gameId;
    public String backgroundUrl;
    public String previousHint;
    public WifiInfo wifiInfo;
    public Timer hintTimer;
    public boolean started;
    /**
     * Most recent non-null start response; onResume replays it through onResponse.
     */
    public StartGameResponseModel lastResponse;
    /**
     * At most one pending retry: each branch that schedules one cancels and replaces the previous
     * timer first.
     */
    public Timer retryTimer = null;
    public String gameName;
    public ConnectivityManager connectivityManager;
    public int positionInQueue = 0;
    /**
     * Rebuilt by startHintPolling and set to null in onPause once its repository requests are
     * cancelled.
     */
    public HintListener hintsTask;
    @Inject public ServerPinger queuePresenter;

    public TextView hintTextView;
    public LinearLayout hintLayout;

    public AwaitingActivity() {
        this.started = false;

        this.lastResponse = null;

        this.retryTimer = null;

        this.hintTimer = null;

        this.positionInQueue = 0;
    }

    /**
     * When a hint is already on screen, the layout fades out over 500 ms and HintHideListener
     * receives the new hint; the first hint is shown directly. previousHint is updated in both
     * cases.
     */
    public static void updateHint(AwaitingActivity awaitingActivity, String hint) {
        if (awaitingActivity.previousHint != null) {
            awaitingActivity.hintLayout.animate().alpha(0.0f).setDuration(500).setListener(new HintHideListener(awaitingActivity, hint));
        } else {
            awaitingActivity.showHint(hint);
        }
        awaitingActivity.previousHint = hint;
    }

    /**
     * Static forwards to instance members, taking the activity as an explicit argument.
     */
    public static void showHintFor(AwaitingActivity awaitingActivity, String hint) {
        awaitingActivity.showHint(hint);
    }

    public static void postHint(AwaitingActivity awaitingActivity, String hint) {
        awaitingActivity.showHintOnUiThread(hint);
    }

    public static WifiInfo getWifiInfo(AwaitingActivity awaitingActivity) {
        return awaitingActivity.wifiInfo;
    }

    public static StartGameResponseModel getLastResponse(AwaitingActivity awaitingActivity) {
        return awaitingActivity.lastResponse;
    }

    public static void triggerStartGameRequest(AwaitingActivity awaitingActivity) {
        awaitingActivity.requestGameStart();
    }

    public static HintListener getHintsTask(AwaitingActivity awaitingActivity) {
        return awaitingActivity.hintsTask;
    }

    /**
     * Skipped once the activity is gone, so no animation starts on a dead window; otherwise fades
     * the layout in over 500 ms with HintShowListener carrying the text.
     */
    public final void showHint(String hint) {
        if (!isActivityGone()) {
            this.hintLayout.animate().alpha(1.0f).setDuration(500).setListener(new HintShowListener(this, hint));
        }
    }

    /**
     * Views may only be touched on the UI thread, so the hint is wrapped in
     * AwaitingDispatchRunnable and posted there.
     */
    public final void showHintOnUiThread(String hint) {
        runOnUiThread(new AwaitingDispatchRunnable(this, hint));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 6 matches the startActivityForResult in onResponse. Only an OK return from
        // the session opens feedback, passing the session token from the last SUCCESS response.
        if (requestCode != 6 || resultCode != RESULT_OK) {
        } else {
            Intent intent2 = new Intent(this, FeedbackActivity.class);
            intent2.putExtra("game_session_key", this.gameToken);
            startActivity(intent2);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_awaiting);
        unbinder = ButterKnife.bind(this);
        ((DaggerAppComponent) getAppComponent()).awaitingInjector.injectMembers(this);
        // The string is the value of Context.CONNECTIVITY_SERVICE; the result is null-checked
        // before use below.
        connectivityManager = (ConnectivityManager) getSystemService("connectivity");

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new AwaitingCloseListener(this));
        gameTitleTextView = findViewById(R.id.waiting_game_title);
        queuePositionTextView = findViewById(R.id.queue_position);
        // Placeholder position of 1 until the first PREPARING response supplies the real one.
        queuePositionTextView.setText(getString(R.string.queue_position, 1));

        // These extras are passed on unchanged to ConnectionActivity when the session starts.
        this.launchedFromRemoteApp = getIntent().getBooleanExtra("INTENT_LAUNCHED_FROM_REMOTE_APP", false);
        this.loginRequired = getIntent().getBooleanExtra("LOGIN_REQUIRED", false);
        this.backgroundUrl = getIntent().getStringExtra("BACKGROUND_URL");
        this.gameName = getIntent().getStringExtra("GAME_NAME");
        this.gameTitleTextView.setText(gameName);
        this.gameId = getIntent().getStringExtra("GAME_ID");
        if (this.connectivityManager != null) {
            NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
            // Signal strength is logged only on Wi-Fi.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // Kept in wifiInfo so getWifiInfo can return it later.
                this.wifiInfo = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                if (this.wifiInfo != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("rssi", this.wifiInfo.getRssi());
                    bundle2.putString("ssid", this.wifiInfo.getSSID());
                    eventLogger.trackEventWithParams("rssi_result", bundle2);
                }
            }
        }
        // Reset so that the first onResume starts the server search instead of replaying a
        // response.
        this.started = false;
        // Both listeners must be in place before onResume calls startSearch.
        queuePresenter.progressListener = new AwaitingConnectionListener(this);
        queuePresenter.errorListener = new AwaitingErrorListener(this);
        startHintPolling();
    }

    @Override
    public void onDestroy() {
        // Clears hintTextView and hintLayout; a second unbind would throw.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ping requests that queuePresenter tagged "PingTest".
        queuePresenter.requestQueue.cancelAll("PingTest");
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        // Volley does not deliver responses for cancelled requests, so no start response arrives
        // while paused; onResume issues or replays one instead.
        if (sessionManager != null) {
            sessionManager.cancelAll("AwaitingActivity");
        }
        if (hintTimer != null) {
            hintTimer.cancel();
            hintTimer = null;
        }
        if (hintsTask != null) {
            ((HintsRepository) ((HintsManager) hintsTask).repository).requestQueue.cancelAll("HintsRepository");
            hintsTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume starts the server search; later resumes rerun onResponse with the last response,
        // which issues a fresh start request when none has arrived yet. A SUCCESS response is not rerun.
        if (started) {
            if (lastResponse == null || ResponseStatus.SUCCESS != lastResponse.getStatus()) {
                onResponse(lastResponse);
            }
            return;
        }
        started = true;
        queuePresenter.startSearch();
    }

    /**
     * Sends the auth token and gameId; this activity receives both the response and the error. The
     * tag lets onPause cancel the request.
     */
    public final void requestGameStart() {
        Request<?> request = gameApi.startGame(new StartGameRequestModel(this.sessionManager2.getAuthToken(), this.gameId), this, this);
        request.setTag("AwaitingActivity");
        sessionManager.add(request);
    }

    /**
     * Hides the hint layout fully (alpha 0, GONE), so the PREPARING branch in onResponse can fade
     * it in once the user is actually queued.
     */
    public final synchronized void startHintPolling() {
        hintLayout.setAlpha(0.0f);
        hintLayout.setVisibility(View.GONE);
        if (this.hintsTask != null) {
            ((HintsManager) this.hintsTask).resetHints();
        }
        this.hintsTask = new HintsManager(new HintsRepository(sessionManager, gameApi), this.gameId);
        if (this.hintTimer != null) {
            this.hintTimer.cancel();
        }
        hintTimer = new Timer();
        HintsLoadTask hintTimerTask = new HintsLoadTask(this);
        // The start time is now, so the first hint load runs at once and then every 10000 ms.
        this.hintTimer.scheduleAtFixedRate(hintTimerTask, new Date(), 10000);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The request error is reported as a non-fatal exception, and the user sees a generic
        // failure screen.
        Crashlytics.logException(error);
        ErrorActivity.launch(this, getString(R.string.machine_request_failed), getString(R.string.try_again_later));
        finish();
    }

    @Override
    public void onResponse(StartGameResponseModel startGameResponseModel) {
        // A null response comes from onResume when no response has arrived yet, so a fresh request
        // is sent.
        if (startGameResponseModel == null) {
            requestGameStart();
            return;
        }
        // Stored before branching so a later onResume can replay PREPARING or failure results.
        this.lastResponse = startGameResponseModel;
        // SUCCESS alone is not enough: without an IP or port the response falls through to the
        // reason checks and, failing those, to the error screen.
        if (ResponseStatus.SUCCESS == startGameResponseModel.getStatus() && startGameResponseModel.getGameIp() != null && startGameResponseModel.getGamePort() != null) {
            this.gameToken = startGameResponseModel.getGameToken();
            // Static flags ask the dashboard and show-more screens to refresh when they resume.
            DashboardActivity.needsReload = true;
            ShowMoreActivity.shouldRefreshOnResume = true;
            String gameIp = startGameResponseModel.getGameIp();
            int gamePort = Integer.valueOf(startGameResponseModel.getGamePort());
            String gameToken = startGameResponseModel.getGameToken();
            String gameId = this.gameId;
            String message = "Starting game " + gameIp + ":" + gamePort + " " + gameToken;
            Intent intent = new Intent(this, ConnectionActivity.class);
            ConnectionInitModel connectionInitModel = new ConnectionInitModel();
            connectionInitModel.setAddress(gameIp);
            connectionInitModel.setPort(gamePort);
            connectionInitModel.setSessionToken(gameToken);
            connectionInitModel.setGameId(gameId);
            // The connection data travels as JSON under "CONNECTION_DATA", serialized with the
            // inherited gson.
            intent.putExtra("CONNECTION_DATA", gson.toJson(connectionInitModel, ConnectionInitModel.class));
            intent.putExtra("GAME_NAME", this.gameName);
            intent.putExtra("INTENT_LAUNCHED_FROM_REMOTE_APP", this.launchedFromRemoteApp);
            intent.putExtra("LOGIN_REQUIRED", this.loginRequired);
            intent.putExtra("BACKGROUND_URL", this.backgroundUrl);
            // Request code 6 is the one onActivityResult checks before opening feedback.
            startActivityForResult(intent, 6);
            overridePendingTransition(R.anim.fade_up_in_faster, R.anim.fade_up_out);
        } else if (ResponseStatus.PREPARING == startGameResponseModel.getStatus() && startGameResponseModel.getGameToken() != null) {
            queuePositionTextView.setVisibility(View.VISIBLE);
            positionInQueue = startGameResponseModel.getPositionInQueue();
            queuePositionTextView.setText(getString(R.string.queue_position, positionInQueue));
            // Example: the first PREPARING response with position 3 makes the layout VISIBLE and
            // fades it in; later responses skip this because it is no longer GONE. Position 0
            // never shows hints.
            if (positionInQueue > 0 && hintLayout.getVisibility() == View.GONE) {
                hintLayout.setAlpha(0.0f);
                hintLayout.setVisibility(View.VISIBLE);
                hintLayout.animate().alpha(1.0f).setDuration(500);
            }
            if (retryTimer != null) {
                retryTimer.cancel();
            }
            retryTimer = new Timer();
            StartGameTask timerTask = new StartGameTask(this, startGameResponseModel);
            // StartGameTask receives this response and runs once after 6000 ms.
            retryTimer.schedule(timerTask, 6000);
        } else if ("Previous game session still active. Try again in few seconds.".equals(startGameResponseModel.getReason())) {
            queuePositionTextView.setText(R.string.machine_request_try_again);
            queuePositionTextView.setVisibility(View.VISIBLE);
            if (retryTimer != null) {
                retryTimer.cancel();
            }
            retryTimer = new Timer();
            AwaitingPollTask timerTask = new AwaitingPollTask(this);
            retryTimer.schedule(timerTask, 6000);
        } else if ("account_expired".equals(startGameResponseModel.getReason())) {
            startActivity(new Intent(this, PaywallActivity.class));
            finish();
        } else {
            // The error text is the failure prefix followed by the server reason, or the "unknown"
            // string when the reason is null.
            String reason;
            String title = getString(R.string.machine_request_failed);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getString(R.string.request_failure_reason));
            if (startGameResponseModel.getReason() != null) {
                reason = startGameResponseModel.getReason();
            } else {
                reason = getString(R.string.unknown);
            }
            stringBuilder.append(reason);
            ErrorActivity.launch(this, title, stringBuilder.toString());
            finish();
        }
    }
}

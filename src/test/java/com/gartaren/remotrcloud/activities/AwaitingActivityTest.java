/*
 * Drives the waiting screen from a deep-linked game's Play button through the backend's ping,
 * queue and session requests to the stream, paywall, error or feedback screens. play builds each
 * waiting screen from the intent the details screen recorded, machine starts a streaming machine
 * that the backend then hands out, and answer feeds hand-written responses straight to the screen.
 * The backend's request log and the started-activity record are shared, so tests count from a
 * saved index or clear the record first, and started polls that record against a real-time
 * deadline. Every machine and controller goes into opened so teardown can stop or pause it.
 */
package com.gartaren.remotrcloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.gartaren.remotrcloud.Host;

import butterknife.internal.DebouncingOnClickListener;
import com.gartaren.remotrcloud.models.ConnectionInitModel;
import com.gartaren.remotrcloud.models.StartGameResponseModel;
import com.google.gson.Gson;

import app.ui.listeners.HintsLoadTask;

import backend.BackendServer;
import streamserver.StreamServer;

import id.skyegrid.skyegrid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The waiting screen against the stand-in backend. Its retries and polls run on java.util.Timer
 * (real time, not the looper's clock), so the tests that see one wait the real 6 seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class AwaitingActivityTest {
    /**
     * Machines and activity controllers opened by a test, in opening order; both kinds share the
     * list and are told apart with instanceof at teardown.
     */
    private final List<Object> opened = new ArrayList<>();

    @Before
    public void enableClicks() {
        // The waiting screens here are built directly, not through Host.start, which re-enables clicks.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopTimersAndMachine() {
        // Resets the port handed out by ready sessions to 0, so a later test is not given this
        // test's stopped machine.
        Host.BACKEND.setStreamServer("127.0.0.1", 0);
        // Machines are stopped and controllers paused, each according to its type.
        for (Object o : opened) {
            if (o instanceof StreamServer) {
                ((StreamServer) o).stop();
            } else {
                ((ActivityController<?>) o).pause();
            }
        }
    }

    @Test
    public void playGetsMachineAfterPingsAndQueue() {
        StreamServer machine = machine();
        // The request log spans all tests, so only requests from this index on belong to this
        // play.
        int before = Host.BACKEND.requests().size();
        AwaitingActivity awaiting = play("moss-keep");
        Host.idleUntil(() -> awaiting.queuePositionTextView.getVisibility() == View.VISIBLE);
        assertTrue(awaiting.queuePositionTextView.getText().toString().matches("Position in queue: \\d+"));
        // Up to 9 s, since the machine comes from the queue poll, which runs on a real-time timer.
        Intent stream = started(awaiting, ConnectionActivity.class, 9000);

        List<String> calls = new ArrayList<>();
        for (BackendServer.Recorded r : Host.BACKEND.requests().subList(before, Host.BACKEND.requests().size())) {
            // Query strings and session IDs are cut off so calls can be counted by method and
            // path; for example GET /game_sessions/abc?x=1 becomes GET /game_sessions/ID.
            calls.add(r.method + " " + r.path.replaceAll("\\?.*", "").replaceAll("/game_sessions/.+", "/game_sessions/ID"));
        }
        // Expected order: the ping_ip request before any GET /, exactly fifteen GET / requests,
        // the start POST directly after the last of them, and a session poll as the final call.
        assertEquals(15, Collections.frequency(calls, "GET /"));
        assertTrue(calls.indexOf("GET /ping_ip") < calls.indexOf("GET /"));
        assertEquals(calls.lastIndexOf("GET /") + 1, calls.indexOf("POST /game_sessions"));
        assertEquals("GET /game_sessions/ID", calls.get(calls.size() - 1));

        // The connection data is read back to check that it points at the machine's TCP port with
        // this game's ID and the token the waiting screen holds.
        ConnectionInitModel data = new Gson().fromJson(stream.getStringExtra("CONNECTION_DATA"), ConnectionInitModel.class);
        assertEquals("127.0.0.1", data.getAddress());
        assertEquals(machine.tcpPort(), data.getPort());
        assertEquals("moss-keep", data.getGameId());
        assertEquals(awaiting.gameToken, data.getSessionToken());
        for (String extra : new String[] {"GAME_NAME", "BACKGROUND_URL"}) {
            assertEquals(awaiting.getIntent().getStringExtra(extra), stream.getStringExtra(extra));
        }
        assertTrue(stream.hasExtra("LOGIN_REQUIRED"));
        // The stream screen is started for a result with request code 6.
        assertEquals(6, shadowOf(awaiting).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void hintsRotateWhileQueued() {
        AwaitingActivity awaiting = play("skyline-rally");
        // The first of the game's two hints must show before the task is run by hand, so the real
        // timer never has to fire.
        Host.idleUntil(() -> awaiting.hintLayout.getVisibility() == View.VISIBLE
                && "Brake before the jumps between roofs.".equals(awaiting.hintTextView.getText().toString()));
        // What the hint timer runs every 10 s: the next hint, then round again.
        new HintsLoadTask(awaiting).run();
        Host.idleUntil(() -> "The handbrake turns you faster in tight corners.".equals(awaiting.hintTextView.getText().toString()));
        new HintsLoadTask(awaiting).run();
        Host.idleUntil(() -> "Brake before the jumps between roofs.".equals(awaiting.hintTextView.getText().toString()));
    }

    @Test
    public void previousSessionStillActiveRetriesAfterSixSeconds() {
        AwaitingActivity awaiting = play("moss-keep");
        Host.idleUntil(() -> awaiting.queuePositionTextView.getVisibility() == View.VISIBLE);
        // Start requests counted across the whole log, so any later POST is the retry.
        int posts = posts();
        // The answer goes straight to the screen's response handler, not through the backend.
        awaiting.onResponse(answer("{status:'error', reason:'Previous game session still active. Try again in few seconds.'}"));
        assertEquals(awaiting.getString(R.string.machine_request_try_again), awaiting.queuePositionTextView.getText().toString());
        long start = System.currentTimeMillis();
        Host.idleUntil(() -> posts() > posts);
        // The retry runs on java.util.Timer in real time, so more than 5000 ms must pass before
        // the next POST.
        assertTrue(System.currentTimeMillis() - start > 5000);
    }

    @Test
    public void answersLeadToStreamPaywallOrError() {
        AwaitingActivity awaiting = play("moss-keep");
        Host.idleUntil(() -> awaiting.queuePositionTextView.getVisibility() == View.VISIBLE);
        // Clears starts recorded during setup, so each getNextStartedActivity below returns the
        // start caused by the answer just given.
        shadowOf(awaiting).clearNextStartedActivities();

        // A preparing answer shows its position_in_queue, here 4, as the queue text.
        awaiting.onResponse(answer("{status:'preparing', token:'s1', position_in_queue:4}"));
        assertEquals("Position in queue: 4", awaiting.queuePositionTextView.getText().toString());
        // Success needs an address and a port; without them it is an error.
        awaiting.onResponse(answer("{status:'success', game_ip:'127.0.0.1', token:'s1'}"));
        assertEquals(ErrorActivity.class.getName(), shadowOf(awaiting).getNextStartedActivity().getComponent().getClassName());
        awaiting.onResponse(answer("{status:'success', game_ip:'127.0.0.1', game_port:'4000', token:'s1'}"));
        assertEquals(ConnectionActivity.class.getName(), shadowOf(awaiting).getNextStartedActivity().getComponent().getClassName());
        // account_expired leads to the paywall instead of the error screen.
        awaiting.onResponse(answer("{status:'error', reason:'account_expired'}"));
        assertEquals(PaywallActivity.class.getName(), shadowOf(awaiting).getNextStartedActivity().getComponent().getClassName());
        // Any other reason reaches the error screen with the reason in its message; with no reason
        // the message says unknown.
        awaiting.onResponse(answer("{status:'error', reason:'game_not_available'}"));
        assertEquals("Reason: game_not_available", shadowOf(awaiting).getNextStartedActivity().getStringExtra("error_msg"));
        awaiting.onResponse(answer("{status:'error'}"));
        assertEquals("Reason: unknown", shadowOf(awaiting).getNextStartedActivity().getStringExtra("error_msg"));
        // A request failure finishes the screen and gives the error screen the failed-request
        // label.
        awaiting.onErrorResponse(new com.android.volley.VolleyError());
        Intent error = shadowOf(awaiting).getNextStartedActivity();
        assertEquals(awaiting.getString(R.string.machine_request_failed), error.getStringExtra("error_label"));
        assertTrue(awaiting.isFinishing());
    }

    @Test
    public void weakWifiWarnsAndContinueStartsTheGame() {
        // The active network is reported as connected Wi-Fi, so the screen looks at the signal
        // before starting.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // An RSSI of -61 is shown in the warning as "-61 dBm".
        shadowOf(info).setRssi(-61);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        AwaitingActivity awaiting = play("moss-keep");
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("-61 dBm", ((TextView) warning.findViewById(R.id.wifi_signal)).getText().toString());
        assertTrue(((TextView) warning.findViewById(R.id.avg_ping)).getText().toString().matches("\\d+ ms"));
        // No start request from this user yet: the game starts only after Continue is pressed.
        assertEquals(0, posts(awaiting));
        warning.findViewById(R.id.continue_button).performClick();
        assertFalse(warning.isShowing());
        Host.idleUntil(() -> awaiting.queuePositionTextView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void slowPingWarningOnlyAboveEightyMsAndNotNowOrCancelLeave() {
        AwaitingActivity awaiting = play("moss-keep");
        Host.idleUntil(() -> awaiting.queuePositionTextView.getVisibility() == View.VISIBLE);
        // The newest dialog before the summaries, used to tell whether a new one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        // An average of exactly 80 ms shows no warning and 81 ms does, so the bound is exclusive.
        awaiting.queuePresenter.progressListener.onSummary(80, 1, 90);
        assertEquals(before, ShadowDialog.getLatestDialog());
        awaiting.queuePresenter.progressListener.onSummary(81, 1, 90);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // No Wi-Fi connection is set up in this test, so the warning hides the signal row and
        // shows only the ping.
        assertEquals(View.GONE, warning.findViewById(R.id.wifi_signal_row).getVisibility());
        assertEquals("81 ms", ((TextView) warning.findViewById(R.id.avg_ping)).getText().toString());
        // Not now leaves the waiting screen; the second screen shows that cancelling the dialog
        // leaves as well.
        warning.findViewById(R.id.not_now_button).performClick();
        Host.idleUntil(awaiting::isFinishing);

        AwaitingActivity other = play("moss-keep");
        Host.idleUntil(() -> other.queuePositionTextView.getVisibility() == View.VISIBLE);
        other.queuePresenter.progressListener.onSummary(200, 1, 300);
        ShadowDialog.getLatestDialog().cancel();
        Host.idleUntil(other::isFinishing);
    }

    @Test
    public void closeLeavesAndFinishedSessionOpensFeedback() {
        // A machine is needed so the poll below gets a ready session with an address and a port.
        machine();
        AwaitingActivity awaiting = play("moss-keep");
        Host.idleUntil(() -> awaiting.queuePositionTextView.getVisibility() == View.VISIBLE);
        // The poll the queue timer makes after 6 s.
        new app.ui.listeners.StartGameTask(awaiting, awaiting.lastResponse).run();
        Intent stream = started(awaiting, ConnectionActivity.class, 5000);
        // The last controller opened is this waiting screen's own; pausing it mirrors leaving for
        // the stream screen before its result comes back.
        ActivityController<?> screen = (ActivityController<?>) opened.get(opened.size() - 1);
        screen.pause();
        // RESULT_OK from the stream screen opens feedback with the session's game token.
        shadowOf(awaiting).receiveResult(stream, Activity.RESULT_OK, null);
        Intent feedback = shadowOf(awaiting).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(awaiting.lastResponse.getGameToken(), feedback.getStringExtra("game_session_key"));
        // Back from the ended session, the screen does not start it again.
        screen.resume();
        assertNull(shadowOf(awaiting).getNextStartedActivity());

        AwaitingActivity other = play("moss-keep");
        // Back finishes the waiting screen at once, without waiting for any queue state.
        other.backButton.performClick();
        assertTrue(other.isFinishing());
    }

    /** The stand-in streaming machine, handed out by the backend's ready sessions. */
    StreamServer machine() {
        StreamServer machine = new StreamServer().start("127.0.0.1");
        opened.add(machine);
        // From here on ready sessions point at this machine's TCP port; teardown resets it to 0.
        Host.BACKEND.setStreamServer("127.0.0.1", machine.tcpPort());
        return machine;
    }

    static StartGameResponseModel answer(String json) {
        // Builds a response model from the test's JSON, written with single quotes and bare keys,
        // as if the backend had answered.
        return new Gson().fromJson(json, StartGameResponseModel.class);
    }

    /**
     * Counts every POST /game_sessions in the shared log, whichever user made it; callers compare
     * counts taken before and after.
     */
    static int posts() {
        int n = 0;
        for (BackendServer.Recorded r : Host.BACKEND.requests()) {
            n += r.method.equals("POST") && r.path.equals("/game_sessions") ? 1 : 0;
        }
        return n;
    }

    /** The start requests this screen's user made. */
    static int posts(AwaitingActivity awaiting) {
        int n = 0;
        for (BackendServer.Recorded r : Host.BACKEND.requests()) {
            // A request belongs to this user when its body holds the user's auth token; the method
            // is not checked.
            n += r.path.equals("/game_sessions") && r.body.contains(awaiting.sessionManager2.getAuthToken()) ? 1 : 0;
        }
        return n;
    }

    /** A new user presses play on the game's details: the waiting screen it opens. */
    AwaitingActivity play(String game) {
        // A Steam game: the account is linked to a Steam profile first.
        String token = game.equals("skyline-rally") ? GameDetailsTest.linkedSteam("76561190000000001") : DashboardTest.register();
        // Details are reached through the deep link and come back with the play button enabled and
        // the details loaded.
        GameDetailsActivity details = gameDetails(token, game);
        details.playButton.performClick();
        // Play only records the start; the waiting screen is built here from that recorded intent,
        // and setup runs it through create, start and resume.
        ActivityController<AwaitingActivity> controller = Robolectric.buildActivity(AwaitingActivity.class,
                started(details, AwaitingActivity.class, 0)).setup();
        // Kept so teardown pauses it.
        opened.add(controller);
        return controller.get();
    }

    /** The next start of that screen (the record of started screens is shared by all activities). */
    static Intent started(Activity activity, Class<?> screen, long ms) {
        // ms is a real-time budget; with 0 the loop gives up at the first empty check once the
        // clock has moved past the start.
        long end = System.currentTimeMillis() + ms;
        while (true) {
            Host.idleUntil(() -> true);
            // Each read removes the record, so starts of other screens met on the way are dropped,
            // not kept for a later call.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
            // Only an empty record counts toward the deadline; the start of another screen is
            // skipped and the loop reads again at once.
            if (next == null && System.currentTimeMillis() > end) {
                throw new AssertionError(screen.getSimpleName() + " not started");
            }
            if (next == null) {
                try {
                    // A real-time sleep lets timer threads and network answers arrive between
                    // looper idles.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** The link https://app.example/games/{game}?token= opens the dashboard, which opens the game's details. */
    static GameDetailsActivity gameDetails(String token, String game) {
        DashboardActivity dashboard = DashboardTest.dashboard(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.example/games/" + game + "?token=" + token)).addCategory(Intent.CATEGORY_BROWSABLE));
        // The dashboard handles the link by recording a start of the details screen, which Host
        // then starts from that intent.
        GameDetailsActivity details = (GameDetailsActivity) Host.start(DashboardTest.started(dashboard, "GameDetailsActivity"));
        // The button is enabled before the details arrive (the layout's default).
        Host.idleUntil(() -> GameDetailsActivity.getGameDetails(details) != null && details.playButton.isEnabled());
        // Cleared so that the next start found is the one caused by pressing play.
        shadowOf(details).clearNextStartedActivities();
        return details;
    }
}

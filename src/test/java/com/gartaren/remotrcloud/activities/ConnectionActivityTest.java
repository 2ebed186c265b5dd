/*
 * Runs the stream screen against a local StreamServer over TCP and UDP and checks the set-up
 * messages, video reassembly and decoding, quit reasons, connection errors, server prompts,
 * in-game menu, keyboard, audio and performance monitor. setUp starts the server, passes its UDP
 * port through a system property and registers Robolectric codecs under device names; tearDown
 * finishes and destroys any open screen and clears those codecs. launch builds the screen from the
 * intent AwaitingActivity sends, open also waits for its first key-frame request, connect then
 * gives the video session a surface, and connectOverUdp waits for the UDP switch. Tests then drive
 * the server and poll the screen with Host.idleUntil.
 */
package com.gartaren.remotrcloud.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.inputmethodservice.Keyboard;
import android.view.KeyEvent;
import android.widget.TextView;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.View;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.gartaren.remotrcloud.Host;
import id.skyegrid.skyegrid.R;
import com.gartaren.remotrcloud.models.ConnectionInitModel;
import com.gartaren.remotrcloud.views.CustomKeyboard;
import com.gartaren.remotrcloud.views.InGameMenuView;
import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.InputEventType;
import streamserver.StreamServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectionActivityTest {
    private StreamServer server;
    /**
     * One screen and controller at a time; each open replaces them, so a loop must call end before
     * opening again.
     */
    private ConnectionActivity activity;
    private ActivityController<ConnectionActivity> controller;

    @Before
    public void setUp() {
        // Called only for its effect on the backend; the URL it returns is discarded.
        Host.BACKEND.url();
        server = new StreamServer().start("127.0.0.1");
        // The server's UDP port is passed to the client through this property.
        System.setProperty("stream.udp.port", String.valueOf(server.udpPort()));
        // The device's decoders (the host's part): Robolectric's codecs, registered under a device name.
        addDecoder("c2.device.avc.decoder", MediaFormat.MIMETYPE_VIDEO_AVC);
        addDecoder("OMX.google.mp3.decoder", MediaFormat.MIMETYPE_AUDIO_MPEG);
    }

    @After
    public void tearDown() {
        // A test may leave the screen running; finishing and destroying it ends its network
        // threads before the server stops.
        if (activity != null) {
            activity.finish();
            end();
        }
        server.stop();
        // The codec registries are static, so they are cleared for the next test.
        ShadowMediaCodecList.reset();
        ShadowMediaCodec.clearCodecs();
    }

    /**
     * Registers a decoder for the MIME type twice, once as a codec-list entry found by name and
     * once as a shadow codec that does the work.
     */
    private static void addDecoder(String name, String mime) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]);
        // Video decoders advertise the Surface colour format, since decoded frames go to the
        // texture given in connect.
        if (mime.startsWith("video/")) {
            capabilities.setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface});
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false)
                .setCapabilities(capabilities.build()).build());
        // 65536-byte input and output buffers; each input is copied to output unchanged, so frame
        // counts can be checked without real decoding.
        ShadowMediaCodec.addDecoder(mime, new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> out.put(in)));
    }

    /** Starts the stream screen with the intent that AwaitingActivity sends, and shows its surface. */
    private ConnectionActivity connect() {
        open();
        // The video session is static on ConnectionActivity; a 1280x720 texture is reported as
        // available, as if the view had appeared.
        ConnectionActivity.videoSession.onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        return activity;
    }

    /** The intent that AwaitingActivity sends for a session on the stand-in machine. */
    public static Intent streamIntent(StreamServer server, String gameId) {
        ConnectionInitModel data = new ConnectionInitModel();
        data.setAddress("127.0.0.1");
        data.setPort(server.tcpPort());
        data.setSessionToken("session-1");
        data.setGameId(gameId);
        return new Intent(RuntimeEnvironment.getApplication(), ConnectionActivity.class)
                .putExtra("CONNECTION_DATA", new Gson().toJson(data, ConnectionInitModel.class))
                .putExtra("GAME_NAME", "Moss Keep")
                .putExtra("INTENT_LAUNCHED_FROM_REMOTE_APP", false)
                .putExtra("LOGIN_REQUIRED", false)
                .putExtra("BACKGROUND_URL", "");
    }

    private ConnectionActivity launch() {
        // setup runs create, start and resume, so the screen begins connecting at once.
        controller = Robolectric.buildActivity(ConnectionActivity.class, streamIntent(server, "moss-keep")).setup();
        activity = controller.get();
        return activity;
    }

    private ConnectionActivity open() {
        launch();
        // The first key-frame request shows that the TCP session is up and the screen is waiting
        // for video.
        Host.idleUntil(() -> server.received(StreamServer.KEY_FRAME_REQUEST).size() > 0);
        return activity;
    }

    /** What the system does after finish(): pause, stop and destroy (which ends the app's network threads). */
    private void end() {
        // A screen that is already destroyed is not driven again.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // One idle pass lets whatever destroy posted run.
        Host.idleUntil(() -> true);
    }

    private ConnectionActivity connectOverUdp() {
        connect();
        // Both the server's UDP side and the client's enable message are needed before tests send
        // datagrams.
        Host.idleUntil(() -> server.udpActive() && !server.received(StreamServer.UDP_ENABLE).isEmpty());
        return activity;
    }

    private int decoded() {
        // Frames output so far, read from the static video session's decoder.
        return ConnectionActivity.videoSession.decoder.frameCounter;
    }

    @Test
    public void connectSendsSetUpPingsAndSwitchesToUdp() {
        connect();
        assertEquals(View.VISIBLE, activity.connectingLayout.getVisibility());
        // Messages in the order sent, leaving out UDP traffic, statistics and types 24, 2 and 0;
        // the first six must be exactly this sequence.
        int[] setUp = server.received().stream().filter(m -> !m.udp && m.type != 24 && m.type != 2 && m.type != 0
                && m.type != StreamServer.PERFORMANCE_STATISTICS)
                .limit(6).mapToInt(m -> m.type).toArray();
        assertArrayEquals(new int[] {100, 13, 31, 109, 40, 39}, setUp);
        // The start message carries the intent's session token as game_token.
        assertTrue(new String(server.received(StreamServer.START_GAME_MESSAGE).get(0).payload).contains("\"game_token\":\"session-1\""));
        Host.idleUntil(() -> server.received(StreamServer.UDP_ENABLE).size() > 0);
        Host.idleUntil(() -> server.received(StreamServer.PING).stream().anyMatch(m -> m.udp));
        // A starting state of 0 from the server ends the loading screen.
        server.appStartingState(0);
        Host.idleUntil(() -> activity.connectingLayout.getVisibility() != View.VISIBLE);
    }

    @Test
    public void decodesFramesSentOverUdp() {
        connectOverUdp();
        // Waits for a first frame so the counts below start from a decoding state.
        Host.idleUntil(() -> decoded() >= 1);
        int before = decoded();
        // One key frame, then five P frames: six more decoded frames are expected.
        server.sendImage(true);
        for (int i = 0; i < 5; i++) {
            server.sendImage(false);
        }
        Host.idleUntil(() -> decoded() >= before + 6);
        // No state from the streamer: the loading screen goes 3 s after connecting.
        Host.idleUntil(() -> activity.connectingLayout.getVisibility() != View.VISIBLE);
    }

    @Test
    public void udpFramesAreReassembledResentAndSkipped() {
        connectOverUdp();
        Host.idleUntil(() -> decoded() >= 1);
        // Key-frame requests go unanswered, so a completed frame can only come from the chunks
        // sent here.
        server.setAnswerKeyFrameRequests(false);
        // Chunks out of order: the frame is joined in index order.
        int before = decoded();
        server.sendImageChunks(server.keyFrame(), server.nextVideoSeq(), new int[] {2, 0, 1});
        Host.idleUntil(() -> decoded() > before);
        // A chunk missing: the client asks for it with a NACK and the resent chunk completes the frame.
        int beforeNack = decoded();
        int seq = server.nextVideoSeq();
        server.sendImageChunks(server.keyFrame(), seq, new int[] {0, 2});
        Host.idleUntil(() -> decoded() > beforeNack && !server.received(StreamServer.NACK).isEmpty());
        StreamServer.Received nack = server.received(StreamServer.NACK).get(0);
        // The NACK starts with a byte of 1, then names the frame's sequence at offset 1 and the
        // missing chunk index 1 at offset 3.
        assertEquals(1, nack.payload[0]);
        assertEquals(seq, nack.data(1).getShort());
        assertEquals(1, nack.data(3).getShort());
        // A frame lost altogether: the next P frame makes the client ask for a key frame.
        server.clearReceived();
        // Skipping a sequence number makes the next P frame follow a gap.
        server.nextVideoSeq();
        server.sendImage(false);
        Host.idleUntil(() -> !server.received(StreamServer.KEY_FRAME_REQUEST).isEmpty());
    }

    @Test
    public void tcpFragmentsAndUnknownTypes() {
        // With no answer to the UDP handshake the session stays on TCP, so the image below goes
        // over TCP.
        server.setAnswerUdpHandshake(false);
        connect();
        Host.idleUntil(() -> decoded() >= 1);
        // A type that the client doesn't know is dropped and the connection stays up.
        server.send(50, (byte) 1);
        int before = decoded();
        server.send(StreamServer.IMAGE, server.keyFrame(), 1000);
        Host.idleUntil(() -> decoded() > before);
        // Both the server's connection and the screen stay up after the unknown type.
        assertTrue(server.connected());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachQuitReasonTakesItsBranch() {
        // The next screen expected for each quit reason 0 to 7, null where none starts; every
        // reason still finishes with RESULT_OK.
        String[] next = {null, PaywallActivity.class.getName(), ErrorActivity.class.getName(),
                ErrorActivity.class.getName(), null, ErrorActivity.class.getName(), ErrorActivity.class.getName(),
                ErrorActivity.class.getName()};
        for (int reason = 0; reason < next.length; reason++) {
            // Each reason gets a fresh screen, ended before the next so only one is connected at a
            // time.
            open();
            server.quit(reason);
            Host.idleUntil(activity::isFinishing);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("reason " + reason, next[reason], started == null ? null : started.getComponent().getClassName());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            end();
        }
    }

    @Test
    public void brokenOrFailedConnectionShowsItsError() {
        open();
        // Stopping the server mid-session is reported as a lost connection.
        server.stop();
        Host.idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.error_label_connection_lost),
                shadowOf(activity).getNextStartedActivity().getStringExtra("error_label"));
        end();
        // Nothing listens on the port any more.
        launch();
        // A refused connect is reported as a failed connection instead.
        Host.idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.error_label_connection_failed),
                shadowOf(activity).getNextStartedActivity().getStringExtra("error_label"));
    }

    @Test
    public void warningsPromptsLinksAndCursor() {
        open();
        // A message of type -128 with no payload raises the packet-loss warning.
        server.send(-128);
        Host.idleUntil(() -> activity.packetLossWarning.getAlpha() > 0);
        server.cursor(0.5, 0.5);
        // A cursor position from the server turns pointer hover on.
        Host.idleUntil(() -> activity.pointerHover);
        server.openUrl("https://example.test/signup");
        // The server's URL opens the web page screen with that URL.
        Host.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.test/signup", web.getStringExtra("PARAMETER_URL"));
        server.loginPrompt();
        // A login prompt shows the account-required snackbar text.
        Host.idleUntil(() -> Host.visibleTexts(activity).contains(activity.getString(R.string.account_required_snackbar)));
        server.quitWarning();
        // A quit warning shows the inactivity dialog, whose message is built with 60.
        Host.idleUntil(() -> activity.inactivityDialog != null && activity.inactivityDialog.isShowing());
        TextView message = activity.inactivityDialog.findViewById(R.id.inactivity_dialog_message);
        assertEquals(activity.getString(R.string.inactivity_dialog_message, 60), message.getText().toString());
        server.clearReceived();
        // Still here answers with one relative mouse move of (1, 0) to the server.
        activity.inactivityDialog.findViewById(R.id.still_here_button).performClick();
        Host.idleUntil(() -> !server.received(StreamServer.EVENT).isEmpty());
        ByteBuffer move = server.received(StreamServer.EVENT).get(0).data(0);
        // The event's first byte is its type, followed by two ints.
        assertArrayEquals(new int[] {InputEventType.EVENT_MOUSE_MOVE_RELATIVE.value, 1, 0}, new int[] {move.get(), move.getInt(), move.getInt()});
    }

    @Test
    public void menuOpensItsItemsAndDisconnects() {
        open();
        InGameMenuView menu = activity.inGameMenu;
        // Esc held for 500 ms opens it.
        activity.onKeyDown(KeyEvent.KEYCODE_ESCAPE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE));
        Host.idleUntil(menu::isVisible);
        activity.onKeyUp(KeyEvent.KEYCODE_ESCAPE, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ESCAPE));
        // A finger on Close, through the window: nothing above the open menu takes it.
        int[] at = new int[2];
        menu.closeButton.getLocationInWindow(at);
        float x = at[0] + menu.closeButton.getWidth() / 2f, y = at[1] + menu.closeButton.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.idleUntil(() -> !menu.isVisible());
        // The companion's TOGGLE_MENUS, then Start held on its gamepad (BackgroundService posts datagrams on the EventBus).
        EventBus.getDefault().post(new byte[] {8});
        // The post is handled before it returns, so the menu can be checked without idling.
        assertTrue(menu.isVisible());
        EventBus.getDefault().post(new byte[] {8});
        assertFalse(menu.isVisible());
        byte[] pad = new byte[14];
        pad[1] = 0x10;
        EventBus.getDefault().post(pad);
        Host.idleUntil(menu::isVisible);
        // An all-zero pad packet releases the buttons.
        EventBus.getDefault().post(new byte[14]);
        menu.hide();
        // Back toggles the menu: the first press opens it and the second closes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(menu.isVisible());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(menu.isVisible());
        activity.findViewById(R.id.menu_button).performClick();
        assertTrue(menu.isVisible());
        // Items are clicked by position, found from their id with position().
        menu.grid.performItemClick(new View(activity), position(R.id.quality_settings), 0);
        assertEquals(QualitySettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.grid.performItemClick(new View(activity), position(R.id.toggle_mouse), 0);
        // Mouse toggling and gamepad mapping open screens for a result, with codes 101 and 100.
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        menu.grid.performItemClick(new View(activity), position(R.id.gamepad_mapping), 0);
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // A long press shows the item's label as a toast.
        menu.grid.getOnItemLongClickListener().onItemLongClick(menu.grid, new View(activity), position(R.id.keyboard), 0);
        assertEquals(activity.getString(R.string.menu_keyboard), ShadowToast.getTextOfLatestToast());
        menu.grid.performItemClick(new View(activity), position(R.id.keyboard), 0);
        assertFalse(menu.isVisible());
        assertTrue(activity.keyboardView.isVisible());
        // The keyboard item left the menu hidden, so it is shown again by hand before the next
        // item.
        menu.show();
        menu.grid.performItemClick(new View(activity), position(R.id.edit_interface), 0);
        assertTrue(activity.touchEditor.visible);
        menu.show();
        menu.grid.performItemClick(new View(activity), position(R.id.disconnect), 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the disconnect finishes with RESULT_OK, and after destroy the server gets a
        // QUIT over TCP.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        end();
        Host.idleUntil(() -> server.received(StreamServer.QUIT).stream().anyMatch(m -> !m.udp));
    }

    private int position(int id) {
        // No end check: the id must belong to a menu item.
        for (int i = 0; ; i++) {
            if (activity.inGameMenu.getItem(i).getId() == id) {
                return i;
            }
        }
    }

    @Test
    public void keyboardTogglesAndTypes() {
        open();
        activity.findViewById(R.id.keyboard_button).performClick();
        assertTrue(activity.keyboardView.isVisible());
        // Input focus from the server toggles the keyboard; it was open, so the first hides it and
        // the second shows it.
        server.inputFocus();
        Host.idleUntil(() -> !activity.keyboardView.isVisible());
        server.inputFocus();
        Host.idleUntil(() -> activity.keyboardView.isVisible());
        CustomKeyboard keyboard = activity.keyboardView;
        // Releasing shift turns shift on; the switch key goes to the alternate layout and then
        // back.
        keyboard.onRelease(Keyboard.KEYCODE_SHIFT);
        assertTrue(keyboard.isShifted());
        keyboard.onRelease(CustomKeyboard.KEYBOARD_SWITCH_KEY_CODE);
        assertTrue(keyboard.currentKeyboard == keyboard.alternateKeyboard);
        keyboard.onRelease(CustomKeyboard.KEYBOARD_SWITCH_KEY_CODE);
        int position = keyboard.selectedKeyPosition;
        // D-pad right moves the selection one key on.
        keyboard.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(position + 1, keyboard.selectedKeyPosition);
        // A mapping screen's single-key capture takes the next key instead of the stream.
        int[] captured = {0};
        keyboard.getSingleKey((label, code, modifier) -> captured[0] = code);
        server.clearReceived();
        // The captured key's code reaches the callback.
        keyboard.onRelease('b');
        assertEquals('b', captured[0]);
        // The close key hides the keyboard.
        keyboard.onRelease(CustomKeyboard.CLOSE_CODE);
        Host.idleUntil(() -> !activity.keyboardView.isVisible());
    }

    @Test
    public void keyboardButtonShowsTheKeyboardOnScreenAndItsKeysType() {
        open();
        CustomKeyboard keyboard = activity.keyboardView;
        activity.findViewById(R.id.keyboard_button).performClick();
        // Advances the main looper by 500 ms so the keyboard is laid out and shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(keyboard.isShown() && keyboard.getHeight() > 0);
        server.clearReceived();
        tap(keyboard, 16);
        tap(keyboard, 17);
        // Each tap gives a down and an up event, four in all.
        Host.idleUntil(() -> server.received(StreamServer.EVENT).size() >= 4);
        // Each key's up follows its down on a timer, so only the set is fixed.
        assertEquals(List.of("40 16", "40 17", "41 16", "41 17"), server.received(StreamServer.EVENT).stream()
                .map(m -> m.payload[0] + " " + m.data(1).getInt()).sorted().collect(Collectors.toList()));
        activity.findViewById(R.id.keyboard_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A second press hides the keyboard again, back to zero height.
        assertEquals(0, keyboard.getHeight());
    }

    /** A finger's tap on the middle of the keyboard's key with that code (q is 16, w 17). */
    private static void tap(CustomKeyboard keyboard, int code) {
        // The first key whose first code matches; the view's padding is added because key
        // coordinates leave it out.
        Keyboard.Key key = keyboard.getKeyboard().getKeys().stream().filter(k -> k.codes[0] == code).findFirst().get();
        float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
        float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
        long now = SystemClock.uptimeMillis();
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The device's output properties (the host's part), which Robolectric leaves empty. */
    @Implements(AudioManager.class)
    public static class DeviceAudioManager extends ShadowAudioManager {
        @Implementation
        protected String getProperty(String key) {
            // Answers every property lookup: keys ending in SAMPLE_RATE get 48000, any other key
            // 256.
            return key.endsWith("SAMPLE_RATE") ? "48000" : "256";
        }
    }

    @Test
    @Config(shadows = DeviceAudioManager.class)
    public void audioPlaysWhileTheVolumeIsUp() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // A volume above zero, so the screen asks for audio when it connects.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        AtomicInteger written = new AtomicInteger();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> written.addAndGet(data.length);
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            open();
            // The first audio toggle carries 1.
            assertEquals(1, server.received(StreamServer.TOGGLE_AUDIO).get(0).payload[0]);
            for (int i = 0; i < 5; i++) {
                server.sendAudio();
            }
            // Any bytes written to an audio track show that the sent audio was played.
            Host.idleUntil(() -> written.get() > 0);
            // Volume 0 and back: the server is told to stop, then to send audio again.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            // The observer is called directly after each volume change.
            activity.volumeObserver.onChange(false);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
            activity.volumeObserver.onChange(false);
            Host.idleUntil(() -> server.received(StreamServer.TOGGLE_AUDIO).size() == 3);
            assertEquals(0, server.received(StreamServer.TOGGLE_AUDIO).get(1).payload[0]);
            assertEquals(1, server.received(StreamServer.TOGGLE_AUDIO).get(2).payload[0]);
        } finally {
            // The listener is static on ShadowAudioTrack, so it is removed even when the test
            // fails.
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }

    @Test
    public void monitorShowsRttAndFramesAndStatisticsGoOut() {
        // Turns the performance monitor on before the screen starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("performance_monitor_setting", true).commit();
        connect();
        // Waits for an RTT or, failing that, for more than two pings.
        Host.idleUntil(() -> activity.performanceStats.rttMs > 0 || server.received(StreamServer.PING).size() > 2);
        Host.idleUntil(() -> server.received(StreamServer.PERFORMANCE_STATISTICS).size() >= 2);
        // Statistics are a JSON object with two integer latencies, possibly negative.
        assertTrue(new String(server.received(StreamServer.PERFORMANCE_STATISTICS).get(0).payload)
                .matches("\\{\"average_video_decode_latency\":-?\\d+, \"average_audio_decode_latency\":-?\\d+\\}"));
        assertEquals(View.VISIBLE, activity.performanceMonitorView.getVisibility());
        // (?s) lets .* span lines; the rendered and decoded counts must be non-zero, while
        // received may be zero.
        Host.idleUntil(() -> activity.performanceMonitorView.getText().toString().matches("(?s).*RTT: \\d+ ms\nFPS \\(rendered/decoded/received\\): [1-9]\\d*/[1-9]\\d*/\\d+.*"));
    }
}

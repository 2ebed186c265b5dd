/*
 * Runs the stream screen against a local stream server and checks input as the messages that
 * server recorded. Each test connects with the intent the waiting screen would send and feeds key,
 * mouse, touch or pad events into the activity. It then decodes EVENT messages into "type a b"
 * strings and XINPUT_DATA messages into pad state strings. Pads are faked by registering an input
 * device with id 9, which padKey and axes stamp on their events, and touch layouts are saved for
 * the user on the backend before connecting.
 */
package app.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.gartaren.remotrcloud.Host;
import com.gartaren.remotrcloud.activities.ConnectionActivity;
import com.gartaren.remotrcloud.activities.ConnectionActivityTest;
import com.gartaren.remotrcloud.activities.DashboardTest;
import com.gartaren.remotrcloud.activities.GamepadMappingActivityTest;
import com.gartaren.remotrcloud.models.MenuModel;
import com.gartaren.remotrcloud.views.HorizontalListView;
import com.gartaren.remotrcloud.views.ScalableVideoView;

import android.support.v7.app.AlertDialog;

import app.ui.listeners.ConnectionMenuListener;

import id.skyegrid.skyegrid.R;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowInputEvent;
import org.robolectric.shadows.ShadowInputManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import streamserver.StreamServer;

/** Input on a stream connected to the stand-in stream server, checked as the messages it received. */
@RunWith(RobolectricTestRunner.class)
public class StreamInputTest {
    private StreamServer server;
    private ActivityController<ConnectionActivity> controller;
    private ConnectionActivity activity;

    @Before
    public void startServer() {
        Host.BACKEND.url();
        server = new StreamServer().start("127.0.0.1");
        // The app's stream code is pointed at this server's UDP port through the stream.udp.port
        // system property, set before any test connects.
        System.setProperty("stream.udp.port", String.valueOf(server.udpPort()));
    }

    /** Starts the stream screen with the intent that AwaitingActivity sends and waits until it is connected. */
    private void connect(String gameId) {
        controller = Robolectric.buildActivity(ConnectionActivity.class, ConnectionActivityTest.streamIntent(server, gameId)).setup();
        activity = controller.get();
        // A key frame request at the server marks the stream as up; waiting for it keeps inputs
        // from being sent before the connection exists.
        Host.idleUntil(() -> !server.received(StreamServer.KEY_FRAME_REQUEST).isEmpty());
    }

    @After
    public void disconnect() {
        // Clears the input devices registered by plugPad so that a pad does not carry into the
        // next test.
        ShadowInputManager.reset();
        // Leaves the stream as the system would, so no connection, timer or repeat outlives the test.
        activity.finish();
        controller.pause().stop().destroy();
        // Lets queued work from the teardown run before the server is stopped.
        Host.idleUntil(() -> true);
        server.stop();
    }

    /** The EVENT messages received so far, as "type a b". */
    private List<String> events() {
        // ByteBuffer reads big-endian by default: one type byte, then two ints, so "41 30 4" is
        // type 41 with the values 30 and 4.
        return server.received(StreamServer.EVENT).stream().map(m -> {
            ByteBuffer e = m.data(0);
            return e.get() + " " + e.getInt() + " " + e.getInt();
        }).collect(Collectors.toList());
    }

    /**
     * Waits for at least count events, then returns all of them, so a test can assert the exact
     * full list.
     */
    private List<String> eventsAfter(int count) {
        Host.idleUntil(() -> events().size() >= count);
        return events();
    }

    private static KeyEvent key(int action, int code, int meta) {
        // Device id 1 and keyboard source; the meta state is the only thing that varies between
        // calls.
        return new KeyEvent(0, 0, action, code, 0, meta, 1, 0, 0, InputDevice.SOURCE_KEYBOARD);
    }

    private static MotionEvent mouse(int action, float x, float y, int buttons, float scroll) {
        MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
        p.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.x = x;
        c.y = y;
        // The relative axes carry the same numbers as the position, so one event serves both
        // absolute and relative mouse handling.
        c.setAxisValue(MotionEvent.AXIS_RELATIVE_X, x);
        c.setAxisValue(MotionEvent.AXIS_RELATIVE_Y, y);
        c.setAxisValue(MotionEvent.AXIS_VSCROLL, scroll);
        long now = SystemClock.uptimeMillis();
        // Device id 2 and mouse source; buttons become the event's button state.
        return MotionEvent.obtain(now, now, action, 1, new MotionEvent.PointerProperties[] {p}, new MotionEvent.PointerCoords[] {c},
                0, buttons, 1, 1, 2, 0, InputDevice.SOURCE_MOUSE, 0);
    }

    @Test
    public void keyboardSendsScanCodesWithModifiers() {
        connect("moss-keep");
        activity.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON));
        activity.dispatchKeyEvent(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0));
        activity.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.META_CTRL_ON | KeyEvent.META_ALT_ON));
        // Down events have type 41 and up events 40; the second value follows the meta state, so
        // shift gives 4, ctrl with alt gives 3, and the up sent with meta 0 carries 0.
        assertEquals(List.of("41 30 4", "40 30 0", "41 57416 3"), eventsAfter(3));
    }

    @Test
    public void mouseMovesButtonsAndWheel() {
        connect("moss-keep");
        // The view takes the stream's 1280x720, centred in its 320x470, as the video surface sets it
        // (the surface itself is left to the video's tests: its decoder is kept for the whole run).
        ((ScalableVideoView) activity.findViewById(R.id.fullscreen_content)).setVideoSize(1280, 720);
        // A cursor position from the server switches the handler to absolute mode; the negative x
        // sent later switches it off.
        server.cursor(0.5, 0.5);
        Host.idleUntil(() -> activity.inputManager.mouseHandler.absoluteMode);
        // At a scale of 0.25, 720 rows become 180, centred in 470 from row 145, so (80, 235) is a
        // quarter across and halfway down the picture, giving the 250 and 500 asserted below.
        activity.dispatchGenericMotionEvent(mouse(MotionEvent.ACTION_HOVER_MOVE, 80, 235, 0, 0));
        activity.dispatchGenericMotionEvent(mouse(MotionEvent.ACTION_BUTTON_PRESS, 80, 235, MotionEvent.BUTTON_PRIMARY, 0));
        activity.dispatchGenericMotionEvent(mouse(MotionEvent.ACTION_BUTTON_RELEASE, 80, 235, 0, 0));
        activity.dispatchGenericMotionEvent(mouse(MotionEvent.ACTION_SCROLL, 80, 235, 0, -1));
        server.cursor(-1, 0);
        Host.idleUntil(() -> !activity.inputManager.mouseHandler.absoluteMode);
        // In relative mode the movement passes through unscaled, which the asserted "5 7 -3"
        // matches.
        activity.dispatchGenericMotionEvent(mouse(MotionEvent.ACTION_HOVER_MOVE, 7, -3, 0, 0));
        eventsAfter(5);
        // Movements (types 0 and 5) and button or wheel events are checked in separate lists, so
        // only the order within each kind is asserted.
        assertEquals(List.of("0 250 500", "5 7 -3"), events().stream().filter(e -> e.startsWith("0 ") || e.startsWith("5 ")).collect(Collectors.toList()));
        assertEquals(List.of("7 0 0", "6 0 0", "31 0 0"), events().stream().filter(e -> !e.startsWith("0 ") && !e.startsWith("5 ")).collect(Collectors.toList()));
    }

    /** Plugs in a pad with two sticks and analog triggers, as the system lists it. */
    private static InputDevice plugPad(int id) {
        InputDevice pad = ShadowInputDevice.makeInputDeviceNamed("USB Gamepad");
        // Id 9 matches the device id used by padKey and axes, so their events resolve to this pad.
        ReflectionHelpers.setField(pad, "mId", id);
        ReflectionHelpers.setField(pad, "mSources", InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK);
        for (int axis : new int[] {MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ, MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER}) {
            // Each axis gets the range -1 to 1 with a flat of 0.1 for the joystick source, so a
            // value of 1f is full deflection.
            ReflectionHelpers.callInstanceMethod(pad, "addMotionRange", ClassParameter.from(int.class, axis),
                    ClassParameter.from(int.class, InputDevice.SOURCE_JOYSTICK), ClassParameter.from(float.class, -1f), ClassParameter.from(float.class, 1f),
                    ClassParameter.from(float.class, 0.1f), ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f));
        }
        InputManager manager = RuntimeEnvironment.getApplication().getSystemService(InputManager.class);
        ((ShadowInputManager) Shadow.extract(manager)).addInputDevice(pad);
        return pad;
    }

    private static KeyEvent padKey(int action, int code) {
        return new KeyEvent(0, 0, action, code, 0, 0, 9, 0, 0, InputDevice.SOURCE_GAMEPAD);
    }

    private static MotionEvent stick(float x, float y) {
        return axes(MotionEvent.AXIS_X, x, MotionEvent.AXIS_Y, y);
    }

    /** A pad's motion event with the given axis, value pairs. */
    private static MotionEvent axes(float... pairs) {
        MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        for (int i = 0; i < pairs.length; i += 2) {
            // Pairs are read as axis, value; the axis id travels as a float and is cast back, and
            // an odd-length array throws on pairs[i + 1].
            c.setAxisValue((int) pairs[i], pairs[i + 1]);
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {p},
                new MotionEvent.PointerCoords[] {c}, 0, 0, 1, 1, 9, 0, InputDevice.SOURCE_JOYSTICK, 0);
        // Robolectric's events return no device unless it is attached.
        ((ShadowInputEvent) Shadow.extract(event)).setDevice(InputDevice.getDevice(9));
        return event;
    }

    /** The XINPUT_DATA states received so far, as "buttons LT RT LX LY RX RY pad". */
    private List<String> pads() {
        return server.received(StreamServer.XINPUT_DATA).stream().map(m -> {
            ByteBuffer x = m.data(0);
            // Buttons and triggers are read unsigned and sticks as signed shorts, so full right
            // reads 32767 and full left would read negative.
            return (x.getShort() & 0xffff) + " " + (x.get() & 0xff) + " " + (x.get() & 0xff) + " " + x.getShort() + " " + x.getShort() + " "
                    + x.getShort() + " " + x.getShort() + " " + x.get();
        }).collect(Collectors.toList());
    }

    /** Logs in and saves a touch layout for the game: a Space key on the left, a left stick on the right. */
    private static String userWithLayout(String gameId) throws Exception {
        String token = GamepadMappingActivityTest.logIn();
        // The layout holds two widgets, a key button with key code 57 and a joystick; tests wait
        // for both children before touching them.
        DashboardTest.call("POST", "/users/" + token + "/touch_layouts/" + gameId,
                "[{\"type\":\"ButtonWidget\",\"x\":0.2,\"y\":0.5,\"size\":0.2,\"key_code\":57,\"label\":\"Space\"},"
                + "{\"type\":\"JoystickWidget\",\"x\":0.7,\"y\":0.5,\"size\":0.4,\"key_code\":0}]");
        return token;
    }

    @Test
    public void touchOnTheVideoTapsAndMovesTheMouse() {
        connect("moss-keep");
        View video = activity.findViewById(R.id.fullscreen_content);
        touch(MotionEvent.ACTION_DOWN, video, 0.5f, 0.5f);
        touch(MotionEvent.ACTION_UP, video, 0.5f, 0.5f);
        // A single tap is known once the double-tap time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        touch(MotionEvent.ACTION_DOWN, video, 0.5f, 0.5f);
        touch(MotionEvent.ACTION_MOVE, video, 0.7f, 0.5f);
        touch(MotionEvent.ACTION_UP, video, 0.7f, 0.5f);
        // Default mapping: a tap clicks the left button, a drag moves the mouse by 480 / 160 dpi of the finger's way.
        Host.idleUntil(() -> events().contains("6 0 0") && events().contains("5 192 0"));
        // Only the tap's press (7) and release (6) may appear beside the moves.
        assertEquals(List.of("7 0 0", "6 0 0"), events().stream().filter(e -> !e.startsWith("5 ")).collect(Collectors.toList()));
    }

    @Test
    public void gamepadThroughTheUsersMappingSendsXInput() throws Exception {
        userWithLayout("moss-keep");
        plugPad(9);
        connect("moss-keep");
        // Waits for the loaded mapping and both layout widgets so the checks and inputs below run
        // on the finished setup.
        Host.idleUntil(() -> activity.inputManager.inputHandler.mapping != null && activity.touchLayoutContainer.getChildCount() == 2);
        assertEquals(1, activity.inputManager.getGamepadsCount());
        // With a pad attached, the first on-screen widget is hidden.
        assertEquals(View.INVISIBLE, activity.touchLayoutContainer.getChildAt(0).getVisibility());

        activity.dispatchKeyEvent(padKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        activity.dispatchGenericMotionEvent(stick(1f, 0f));
        activity.dispatchKeyEvent(padKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A));
        // The pad's D-pad as keys, as Android's generic key layout reports it.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, 0, 0, 9, 0, 0,
                InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_DPAD));
        Host.idleUntil(() -> pads().size() >= 4);
        // Each message is a full state: A down sets 4096, the stick adds 32767 to LX, A up clears
        // only the buttons, and the D-pad left key then sets 4 while LX is still held.
        assertEquals(List.of("4096 0 0 0 0 0 0 0", "4096 0 0 32767 0 0 0 0", "0 0 0 32767 0 0 0 0", "4 0 0 32767 0 0 0 0"), pads());
    }

    @Test
    public void mappingKindsKeysMouseWheelAndSticks() throws Exception {
        // The game's default: A Enter, left trigger right mouse button, left bumper wheel backward, left stick WASD.
        GamepadMappingActivityTest.logIn();
        plugPad(9);
        connect("iron-harbor");
        Host.idleUntil(() -> activity.inputManager.inputHandler.mapping != null);
        activity.dispatchKeyEvent(padKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        activity.dispatchKeyEvent(padKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A));
        activity.dispatchGenericMotionEvent(axes(MotionEvent.AXIS_LTRIGGER, 1f));
        activity.dispatchGenericMotionEvent(axes(MotionEvent.AXIS_LTRIGGER, 0f));
        activity.dispatchKeyEvent(padKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L1));
        activity.dispatchKeyEvent(padKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_L1));
        activity.dispatchGenericMotionEvent(stick(1f, 0f));
        activity.dispatchGenericMotionEvent(stick(0f, 0f));
        // The game's defaults turn every input into EVENT messages: A gives a down and up pair,
        // the trigger a press and release, the bumper one wheel event and the stick a down and up,
        // so no XInput state is sent.
        assertEquals(List.of("41 28 0", "40 28 0", "16 0 0", "15 0 0", "31 0 0", "41 32 0", "40 32 0"), eventsAfter(7));
        assertEquals(List.of(), pads());
    }

    private void touch(int action, View view, float fx, float fy) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // Coordinates are screen positions: the view's on-screen origin plus the given fraction of
        // its size, so 0.5, 0.5 hits its centre.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() * fx, at[1] + view.getHeight() * fy, 0));
    }

    @Test
    public void onScreenControlsSendKeysAndStick() throws Exception {
        userWithLayout("skyline-rally");
        connect("skyline-rally");
        Host.idleUntil(() -> activity.touchLayoutContainer.getChildCount() == 2);
        View key = activity.touchLayoutContainer.getChildAt(0);
        View stick = activity.touchLayoutContainer.getChildAt(1);
        touch(MotionEvent.ACTION_DOWN, key, 0.5f, 0.5f);
        touch(MotionEvent.ACTION_UP, key, 0.5f, 0.5f);
        touch(MotionEvent.ACTION_DOWN, stick, 0.5f, 0.5f);
        // Moving to the stick's right edge is full right, 32767 on LX, and lifting the finger
        // sends the centred state.
        touch(MotionEvent.ACTION_MOVE, stick, 1f, 0.5f);
        touch(MotionEvent.ACTION_UP, stick, 1f, 0.5f);
        // The button sends the layout's key code 57, with down type 41 and then up type 40.
        assertEquals(List.of("41 57 0", "40 57 0"), eventsAfter(2));
        Host.idleUntil(() -> pads().size() >= 2);
        assertEquals(List.of("0 0 0 32767 0 0 0 0", "0 0 0 0 0 0 0 0"), pads());
    }

    /** Clicks the item with this id in a menu list, as its tap would. */
    private static void click(AdapterView.OnItemClickListener listener, Adapter menu, int id, View view) {
        for (int i = 0; i < menu.getCount(); i++) {
            if (((MenuModel) menu.getItem(i)).getId() == id) {
                // The view is passed as the parent only when it is an AdapterView; for the in-game
                // menu a plain View is passed and the parent is null.
                listener.onItemClick(view instanceof AdapterView ? (AdapterView<?>) view : null, view, i, id);
                return;
            }
        }
        // When no item has that id, the test fails with the id as its message.
        throw new AssertionError(id);
    }

    @Test
    public void inStreamEditorDragsLocksSavesAndRestoresDefault() throws Exception {
        String path = "/users/" + userWithLayout("neon-drift") + "/touch_layouts/neon-drift";
        connect("neon-drift");
        Host.idleUntil(() -> activity.touchLayoutContainer.getChildCount() == 2);
        HorizontalListView editorMenu = activity.findViewById(R.id.editor_menu);
        // Opening the editor goes through the same listener the in-game menu grid would call for
        // the edit_interface item.
        click(new ConnectionMenuListener(activity), activity.inGameMenu.adapter, R.id.edit_interface, new View(activity));
        assertTrue(activity.touchEditor.visible);

        View key = activity.touchLayoutContainer.getChildAt(0);
        int left = key.getLeft();
        touch(MotionEvent.ACTION_DOWN, key, 0.5f, 0.5f);
        touch(MotionEvent.ACTION_MOVE, key, 1f, 0.5f);
        touch(MotionEvent.ACTION_UP, key, 1f, 0.5f);
        Host.idleUntil(() -> true);
        // Dragging in edit mode moves the widget rather than pressing its key.
        assertTrue(key.getLeft() > left);
        click(editorMenu.onItemClicked, editorMenu.getAdapter(), R.id.editor_menu_back, editorMenu);
        assertFalse(activity.touchEditor.visible);
        // Leaving the editor saves the layout with a POST to the user's path for this game, and
        // the drag must not have sent any EVENT message.
        Host.idleUntil(() -> Host.BACKEND.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals(path)));
        assertEquals(List.of(), events());

        click(new ConnectionMenuListener(activity), activity.inGameMenu.adapter, R.id.edit_interface, new View(activity));
        click(editorMenu.onItemClicked, editorMenu.getAdapter(), R.id.editor_menu_restore_defaults, editorMenu);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming restore defaults leaves no widgets in the container.
        Host.idleUntil(() -> activity.touchLayoutContainer.getChildCount() == 0);
    }
}

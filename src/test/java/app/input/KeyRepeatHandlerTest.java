/*
 * Starts the gamepad mapping screen, swaps its key dispatcher's instrumentation for a recorder,
 * then posts raw companion byte arrays on the default EventBus and checks which key, text and
 * press events the app injects. The first byte of each array picks its kind, and pad arrays are
 * full state snapshots, so a release is simply a pad with the bit or axis back at 0.
 */
package app.input;

import static org.junit.Assert.assertEquals;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.KeyEvent;

import com.gartaren.remotrcloud.Host;
import com.gartaren.remotrcloud.activities.GamepadMappingActivity;

import java.time.Duration;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class KeyRepeatHandlerTest {
    /** Keeps what the app hands to the system's input injection (Robolectric drops injected events). */
    static class Recorder extends Instrumentation {
        final List<String> sent = new CopyOnWriteArrayList<>();

        @Override
        public void sendKeySync(KeyEvent event) {
            // Each event becomes "down N" or "up N" with its key code, so tests compare plain
            // strings.
            sent.add((event.getAction() == KeyEvent.ACTION_DOWN ? "down " : "up ") + event.getKeyCode());
        }

        @Override
        public void sendStringSync(String text) {
            sent.add("text " + text);
        }

        @Override
        public void sendKeyDownUpSync(int keyCode) {
            sent.add("press " + keyCode);
        }
    }

    /** A companion datagram as CommandListener posts it: XINPUT code, buttons, triggers, left stick. */
    static byte[] pad(int buttons, int leftX) {
        // Little-endian 16-bit fields: buttons sit in bytes 1 and 2 and left X in bytes 5 and 6,
        // so pad(0, -0x8000) puts 0x00 in byte 5 and 0x80 in byte 6; triggers and all other bytes
        // stay 0.
        return new byte[] {0, (byte) buttons, (byte) (buttons >> 8), 0, 0, (byte) leftX, (byte) (leftX >> 8), 0, 0, 0, 0, 0, 0, 0};
    }

    /** A screen that the companion drives, with its injected events recorded. */
    static Recorder screen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamepadMappingActivity.class).putExtra("mapping_extra", "{}");
        GamepadMappingActivity screen = (GamepadMappingActivity) Host.start(intent);
        Recorder recorder = new Recorder();
        // Events posted after this point are recorded instead of injected.
        screen.keyRepeatHandler.dispatcher.instrumentation = recorder;
        return recorder;
    }

    @Test
    public void companionInputNavigatesTheAppsScreens() {
        Recorder recorder = screen();

        EventBus.getDefault().post(pad(0x1000, 0));
        EventBus.getDefault().post(pad(0, 0));
        EventBus.getDefault().post(pad(0, 0x7fff));
        EventBus.getDefault().post(pad(0, 0));
        EventBus.getDefault().post(new byte[] {1, 'h', 'i'});
        EventBus.getDefault().post(new byte[] {3});
        // The injector runs on a pool of four threads, so only the set of events is fixed.
        Host.idleUntil(() -> recorder.sent.size() >= 8);
        // Comparing as sets ignores the order in which the pool's threads deliver the eight
        // events.
        assertEquals(new TreeSet<>(List.of("down 96", "up 96", "down 23", "up 23", "down 22", "up 22", "text hi", "press 67")),
                new TreeSet<>(recorder.sent));
    }

    @Test
    public void stickHeldFullLeftRepeatsLeft() {
        Recorder recorder = screen();
        EventBus.getDefault().post(pad(0, 0x7fff));
        EventBus.getDefault().post(pad(0, 0));
        EventBus.getDefault().post(pad(0, -0x8000));
        // The repeat starts after 500 ms and goes on every 50 ms.
        Host.idleUntil(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return recorder.sent.stream().filter("down 21"::equals).count() >= 3;
        });
        // The earlier full-right push must have produced exactly one down for its key, with no
        // repeat carried over after the stick returned to 0.
        assertEquals(1, recorder.sent.stream().filter("down 22"::equals).count());
    }
}

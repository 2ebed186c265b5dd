package com.gartaren.remotrcloud.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.gartaren.remotrcloud.Host;
import com.gartaren.remotrcloud.activities.LoginActivity;

import id.skyegrid.skyegrid.R;

import app.di.DaggerAppComponent;
import app.input.KeyRepeatHandler;
import app.streaming.session.DeviceInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {
    private DatagramSocket companion;
    private ServiceController<BackgroundService> service;
    /**
     * The activity currently registered on the default EventBus, which tearDown unregisters.
     */
    private Activity screen;

    @After
    public void tearDown() {
        if (screen != null) {
            EventBus.getDefault().unregister(screen);
        }
        if (service != null) {
            service.destroy();
        }
        if (companion != null) {
            companion.close();
        }
        System.clearProperty("companion.broadcast");
        // The flag is static, so without this reset it would carry the HDMI state into later
        // tests.
        DeviceInfo.hdmiConnected = false;
    }

    private byte[] receive() throws Exception {
        DatagramPacket packet = new DatagramPacket(new byte[512], 512);
        companion.receive(packet);
        // Trims the buffer to the bytes that arrived; a datagram longer than 512 bytes has already
        // been cut to 512.
        return Arrays.copyOf(packet.getData(), packet.getLength());
    }

    /**
     * Skips event datagrams until one starts with 0xFF and returns the rest as UTF-8 text. Each
     * receive waits at most the socket timeout, so a missing broadcast ends in
     * SocketTimeoutException instead of a hang.
     */
    private String nextBroadcast() throws Exception {
        byte[] data;
        do {
            data = receive();
        } while (data[0] != (byte) 0xFF);
        return new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
    }

    @Test
    public void companionSeesTheDeviceWakesTheAppAndHearsTheKeyboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.BACKEND.url();
        // The device is on Wi-Fi; the companion app listens on 127.0.0.2 at the service's port.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        System.setProperty("companion.broadcast", "127.0.0.2");
        // The socket is created unbound so that address reuse can be set before bind, since the
        // option only takes effect then.
        companion = new DatagramSocket(null);
        companion.setReuseAddress(true);
        companion.bind(new InetSocketAddress("127.0.0.2", BackgroundService.PORT));
        companion.setSoTimeout(2500);

        // RemotrCloud.onCreate started the service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), started.getComponent().getClassName());
        // Builds the service from the exact intent RemotrCloud sent and runs its start command
        // with flags 0 and start id 1.
        service = Robolectric.buildService(BackgroundService.class, started).create().startCommand(0, 1);

        String info = nextBroadcast();
        // The received text serves as the failure message, so a failing run shows what the service
        // broadcast.
        assertTrue(info, info.contains("\"deviceName\"") && info.contains("\"serverType\":\"PHONE_TABLET\""));

        // An unknown code (a newer companion's) is skipped; WAKE_VORTEX_APP then opens the app's launcher,
        // which goes on to the dashboard.
        companion.send(new DatagramPacket(new byte[]{50}, 1, new InetSocketAddress("127.0.0.1", BackgroundService.PORT)));
        companion.send(new DatagramPacket(new byte[]{7}, 1, new InetSocketAddress("127.0.0.1", BackgroundService.PORT)));
        Host.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        screen = Host.follow(Host.start(shadowOf(app).getNextStartedActivity()));

        // A controller datagram reaches the screen's onUdpMessage through the EventBus.
        KeyRepeatHandler input = ((DaggerAppComponent) com.gartaren.remotrcloud.RemotrCloud.getAppComponent()).preferencesProvider.get();
        companion.send(new DatagramPacket(new byte[]{0, 1}, 2, new InetSocketAddress("127.0.0.1", BackgroundService.PORT)));
        // Waits until the two bytes sent show up in the buffer of the component's
        // KeyRepeatHandler.
        Host.idleUntil(() -> input.dataBuffer != null && input.dataBuffer.length == 2);

        // The login screen's e-mail field taking focus asks the companion (the last sender) to open its keyboard.
        EventBus.getDefault().unregister(screen);
        screen = Host.start(new Intent(app, LoginActivity.class));
        screen.findViewById(R.id.first_page_edit_text).requestFocus();
        byte[] event;
        // Broadcasts keep arriving meanwhile, so they are skipped until the first datagram that is
        // not one.
        do {
            event = receive();
        } while (event[0] == (byte) 0xFF);
        assertArrayEquals(new byte[]{-3}, event);

        // Screen off: no broadcast for longer than its period.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper runs any receiver registered for screen-off before the wait
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        companion.setSoTimeout(3300);
        try {
            // fail sits inside the try. A broadcast that arrives makes fail throw an
            // AssertionError, which the catch lets through; a timeout before any broadcast is the
            // passing outcome.
            fail("broadcast while the screen is off: " + nextBroadcast());
        } catch (SocketTimeoutException expected) {
        }
        // HDMI plugged, then screen on: the broadcast restarts at once with fresh info.
        companion.setSoTimeout(2500);
        // The HDMI intent goes first, so the broadcast that restarts on screen-on already reports
        // the TV server type.
        app.sendBroadcast(new Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", true));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        String fresh;
        // Any broadcast without the TV type is skipped. If none with it comes within the 2.5 s
        // timeout, the receive throws and the test fails.
        do {
            fresh = nextBroadcast();
        } while (!fresh.contains("\"serverType\":\"TV\""));
    }
}

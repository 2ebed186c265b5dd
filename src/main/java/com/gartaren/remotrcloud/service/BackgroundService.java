/*
 * Runs as a started service that owns one UDP socket on PORT. The socket is shared by a
 * UdpBroadcaster thread that announces DeviceInfo, a CommandListener thread that calls handle for
 * each command, and a single-thread executor that sends outgoing UdpEvents. handle records the
 * sender of the last command as targetAddress, and onEvent sends later EventBus events there.
 * Screen-on restarts the broadcaster, screen-off stops it, and onDestroy undoes the setup done in
 * onCreate.
 */
package com.gartaren.remotrcloud.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.gartaren.remotrcloud.RemotrCloud;
import com.gartaren.remotrcloud.models.UdpEvent;

import app.di.DaggerAppComponent;
import app.service.BroadcastThreadFactory;
import app.service.CommandListener;
import app.service.HdmiReceiver;
import app.service.ScreenStateReceiver;
import app.service.UdpBroadcaster;
import app.service.UdpEventSender;
import app.streaming.session.DeviceInfo;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The link to a companion (controller) app on the local network: announces this device every few
 * seconds, turns the companion's commands into app input (CommandListener posts them on the
 * EventBus) and sends keyboard events back to the companion that spoke last.
 */
public class BackgroundService extends Service implements CommandListener.CommandHandler {
    public static final int PORT = 9999;

    private DeviceInfo deviceInfo;
    private DatagramSocket socket;
    private InetAddress targetAddress;
    private UdpBroadcaster broadcaster;
    private CommandListener commandListener;
    private ExecutorService executor;
    private HdmiReceiver hdmiReceiver;
    private ScreenStateReceiver screenStateReceiver;

    /**
     * These static accessors expose the service's private state and its broadcasting to code
     * outside the class that holds a reference to it.
     */
    public static DeviceInfo getHdmiListener(BackgroundService service) {
        return service.deviceInfo;
    }

    public static InetAddress getTargetAddress(BackgroundService service) {
        return service.targetAddress;
    }

    public static DatagramSocket getSocket(BackgroundService service) {
        return service.socket;
    }

    public static void onScreenOn(BackgroundService service) {
        // The address may have changed while the screen was off.
        service.deviceInfo.cacheStale = true;
        service.startBroadcasting();
    }

    public static void onScreenOff(BackgroundService service) {
        service.stopBroadcasting();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        deviceInfo = ((DaggerAppComponent) RemotrCloud.getAppComponent()).analyticsProvider.get();
        executor = Executors.newSingleThreadExecutor(new BroadcastThreadFactory(this));
        try {
            // Shared, so that a companion app on this same device can listen on the port too.
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(PORT));
            socket.setBroadcast(true);
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure nothing else is set up and commandListener stays null. onDestroy
            // checks it to skip undoing registrations that never happened.
            return;
        }
        startBroadcasting();
        commandListener = new CommandListener(socket, this);
        commandListener.start();
        EventBus.getDefault().register(this);

        hdmiReceiver = new HdmiReceiver(this);
        registerReceiver(hdmiReceiver, new IntentFilter("android.intent.action.HDMI_PLUGGED"));
        screenStateReceiver = new ScreenStateReceiver(this);
        IntentFilter screenFilter = new IntentFilter("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(screenStateReceiver, screenFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void handle(InetAddress sender, UdpEvent event) {
        // Every command updates targetAddress, so outgoing events go to whichever companion sent
        // the last one.
        targetAddress = sender;
        if (event == UdpEvent.WAKE_VORTEX_APP) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context.
                // launch is null when the package has no launcher entry.
                startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    @Subscribe
    public void onEvent(UdpEvent event) {
        if (targetAddress != null) {
            // Events posted before any command has arrived are dropped. The executor's single
            // thread takes the network send off the posting thread and sends events in posting
            // order.
            executor.execute(new UdpEventSender(this, event));
        }
    }

    private void startBroadcasting() {
        // Stopping first means only one broadcaster is referenced at a time.
        stopBroadcasting();
        broadcaster = new UdpBroadcaster(socket, deviceInfo);
        broadcaster.start();
    }

    private void stopBroadcasting() {
        if (broadcaster != null) {
            broadcaster.interrupt();
            broadcaster = null;
        }
    }

    @Override
    public void onDestroy() {
        if (commandListener != null) {
            EventBus.getDefault().unregister(this);
            unregisterReceiver(hdmiReceiver);
            unregisterReceiver(screenStateReceiver);
            stopBroadcasting();
            commandListener.interrupt();
        }
        if (socket != null) {
            // Closing the socket after interrupting the threads also makes a receive blocked on it
            // fail with an exception.
            socket.close();
        }
        // executor is created before the socket, so it exists even when socket setup failed.
        executor.shutdownNow();
        super.onDestroy();
    }
}

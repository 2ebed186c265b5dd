package com.gartaren.remotrcloud.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.input.InputManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PointerIconCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartaren.remotrcloud.input.HardwareGamepadAdapter;
import com.gartaren.remotrcloud.input.TouchLayoutContainer;
import com.gartaren.remotrcloud.io.RMAPMessage;
import com.gartaren.remotrcloud.models.ConnectionInitModel;
import com.gartaren.remotrcloud.models.GamepadMappingModel;
import com.gartaren.remotrcloud.models.TouchScreenMappingModel;
import com.gartaren.remotrcloud.models.UdpEvent;
import com.gartaren.remotrcloud.views.CursorView;
import com.gartaren.remotrcloud.views.CustomKeyboard;
import com.gartaren.remotrcloud.views.HorizontalListView;
import app.streaming.session.MenuXmlParser;
import com.gartaren.remotrcloud.adapters.MenuAdapter;
import com.gartaren.remotrcloud.views.InGameMenuView;
import com.gartaren.remotrcloud.views.ScalableVideoView;

import app.ui.listeners.ConnectionGamepadMappingCallback;
import app.ui.listeners.ConnectionErrorListener;
import app.ui.listeners.ConnectionPingTask;
import app.ui.listeners.ConnectionTimeoutTask;
import app.ui.listeners.ConnectionAnimatorListener;
import app.ui.listeners.ConnectionSnackbarTask;
import app.ui.listeners.ConnectionMouseMoveDialogListener;
import app.ui.listeners.ConnectionDismissListener;
import app.ui.listeners.DialogShowTimerListener;
import app.ui.listeners.ConnectionDialogClickListener;
import app.ui.listeners.StatsUpdateTask;
import app.ui.listeners.GamepadMappingSavedCallback;
import app.ui.listeners.GamepadMappingNotSavedCallback;
import app.ui.listeners.ConnectionFocusListener;
import app.ui.listeners.ConnectionVisibilityListener;
import app.ui.listeners.ConnectionMenuClickListener;
import app.ui.listeners.ConnectionMenuListener;
import app.ui.listeners.ConnectionMenuToggleListener;
import app.ui.listeners.ConnectionMenuVisibilityListener;
import app.ui.listeners.ConnectionMenuHideListener;
import app.ui.listeners.ConnectionMenuLongClickListener;
import app.ui.listeners.BaseCloudActivity;
import app.ui.listeners.PacketLossWarningTask;
import app.ui.listeners.ConnectionCheckTimerTask;
import app.ui.listeners.ConnectionSystemUiListener;
import app.di.DaggerAppComponent;
import app.input.TouchLayoutController;
import app.input.RemoteInputDelegate;
import app.input.MouseMotionHandler;
import app.input.GamepadInputController;
import app.input.mapping.TouchScreenHandler;
import app.input.mapping.GamepadInputHandler;
import app.net.UdpConnection;
import app.net.MessageDispatcher;
import app.net.RmapConnection;
import app.net.ConnectionCallback;
import app.net.MessageSender;
import app.net.MessageConsumer;
import app.media.SurfaceTextureHandler;
import app.media.VideoDecoder;
import app.media.AudioDecoder;
import app.streaming.session.StreamStatistics;
import app.streaming.session.QualityController;
import app.streaming.session.InGameOnboardingPrefs;
import app.streaming.session.DeviceInfo;
import app.network.RequestFactory;
import app.tracking.api.EventTracker;
import app.tracking.impl.AnalyticsTracker;
import app.net.rmap.RmapMessageThread;
import app.net.RmapMessages;

import id.skyegrid.skyegrid.R;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.EventExecutorGroup;

import java.net.InetAddress;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Timer;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectionActivity extends BaseCloudActivity implements SharedPreferences.OnSharedPreferenceChangeListener, ConnectionCallback, VideoDecoder.Callback, RmapMessageThread.StreamEventListener, HardwareGamepadAdapter.OnStartHoldListener, DialogInterface.OnDismissListener, MessageDispatcher.DispatcherCallback, QualityController.QualityListener, MessageSender {
    private static final String TAG = "ConnectionActivity";

    /*****************************************
     * Static constants
     ****************************************/

    /** Gamepad mapping screen **/
    private static final int SETTINGS_REQ = 100;

    /** Touch screen mapping Activity **/
    private static final int TOUCH_SCREEN_SET_REQ = 101;

    /** Delay to hide loading screen if the streamer doesn't keep its promise of notifying about the loading state of the game **/
    private static final int CONNECTION_TIMEOUT = 3_000;

    /** Delay to hide loading screen once the streamer reported that the game is starting **/
    private static final int CONNECTION_TIMEOUT_LOGIN = 15_000;

    /** Delay before asking the user to log in, after the connection was established **/
    private static final int ASK_FOR_LOGIN_DELAY = 5_000;

    /** Delay before hiding packet loss warning */
    private static final int PACKET_LOSS_HIDE_DELAY = 2_000;

    /*****************************************
     * Static variables
     ****************************************/

    /** Kept across activity instances so the video decoder can be reused **/
    public static SurfaceTextureHandler videoSession;

    /*****************************************
     * Dependency injected fields
     ****************************************/

    /** Tracks analytics events **/
    @Inject
    public AnalyticsTracker analyticsTracker;

    @Inject
    public EventTracker analytics2;

    /** Network request factory **/
    @Inject
    public RequestFactory gameRepository;

    /** Device capabilities and info **/
    @Inject
    public DeviceInfo deviceInfo;

    /** Manages the login popup in-game **/
    @Inject
    public InGameOnboardingPrefs loginManager;

    /*****************************************
     * Instance variables
     ****************************************/

    /** Performance stats to display on the corner **/
    public final StreamStatistics performanceStats = StreamStatistics.getInstance();

    /** Manager that holds all clients and produces/consumes messages **/
    public MessageDispatcher workerRegistry;

    /** Receives the stream events from the network **/
    public RmapMessageThread dataWorker;

    /** Plays back the received audio **/
    public AudioDecoder audioPlayer;

    /** RMAP client connection **/
    public RmapConnection rmapClient;

    /** Demultiplexes the input from keyboard and touch **/
    public RemoteInputDelegate inputHandler;

    /** Handles the game pads **/
    public GamepadInputController inputManager;

    /** Handles the touch screen when no gamepad is present **/
    public TouchScreenHandler touchInput;

    /** Dialog to show to warn the user of the inactivity timeout **/
    public AlertDialog inactivityDialog;

    /**
     * Whether this activity should be started assuming that a gamepad is already connected (started from the presentation layer
     * from a local app)
     **/
    public boolean launchedFromRemoteApp;

    /** Current title the user is playing **/
    public String gameName;

    /** Views for the menu, the keyboard and the touch layout editor **/
    public TouchLayoutController touchEditor;
    public InGameMenuView inGameMenu;
    public CustomKeyboard keyboardView;
    public TouchLayoutContainer touchLayoutContainer;

    /** Volume observer to detect user preference and mute status **/
    public VolumeObserver volumeObserver;

    /** Connection data retrieved from the network earlier **/
    public ConnectionInitModel connectionData;

    /** Indicates whether the currently loaded video decoder can be reused **/
    public boolean decoderReusable;

    /** The cursor overlay view **/
    public CursorView cursor;

    /** The UDP client for gamepad data **/
    public UdpConnection udpClient;

    /** Whether the UDP handshake was received and the client can be switched **/
    public boolean udpHandshakeDone = false;

    /** Whether the initial loading layout was already hidden **/
    public boolean connectingHidden;

    /** To be canceled when the connection times out **/
    public Timer connectingTimer;

    /** Repeating timer started once connected **/
    public Timer udpRetryTimer;

    /** Keep the WI-FI active while streaming */
    public WifiManager.WifiLock wifiLock;

    /** Current state of the local pointer icon */
    public boolean pointerHidden = false;

    /** Whether the remote cursor is currently hovering **/
    public boolean pointerHover;

    /** Whether a dialog is currently shown **/
    public boolean dialogShowing = false;

    /** Views for the loading layout with a connection animation **/
    public RelativeLayout connectingLayout;
    public ImageView connectingLayoutImage;
    public TextView connectingLayoutMessage;
    public View touchScreenJoystickHint;
    public View touchScreenJoystickHintSecond;

    public FrameLayout editorBackground;
    public FrameLayout root;

    /** View responsible for displaying the video stream **/
    public ScalableVideoView videoView;

    /** Loading view to alert the user when the game is still loading its assets **/
    public View loadingView;
    public TextView performanceMonitorView;

    public TextView packetLossWarning;
    public Unbinder unbinder;

    public long connectedTime = -1;

    /*****************************************
     * Network-dependent fields
     ****************************************/

    /** Current client actively saving input messages; may point to RMAP or UDP according to the UDP handshake **/
    public MessageConsumer activeClient;

    /** Performs QoS operations such as adaptive bitrate **/
    public QualityController bitrateController = new QualityController(this);

    /** Timer that when blocked will pop up the in game menu */
    public Timer menuHintTimer;

    /*****************************************
     * Accessors used by the listener classes
     ****************************************/

    public static void hideSystemUiOf(ConnectionActivity activity) {
        activity.hideSystemUi();
    }

    public static void hidePointerOf(ConnectionActivity activity) {
        activity.hidePointer();
    }

    public static MessageConsumer getActiveClient(ConnectionActivity activity) {
        return activity.activeClient;
    }

    public static void hideConnectingFor(ConnectionActivity activity) {
        activity.hideConnectingLayout();
    }

    public static void toggleInGameMenu(ConnectionActivity activity) {
        if (activity.inGameMenu.isVisible()) {
            activity.inGameMenu.hide();
        } else {
            activity.inGameMenu.show();
        }
    }

    public static RmapConnection getRmapClient(ConnectionActivity activity) {
        return activity.rmapClient;
    }

    public static StreamStatistics getPerformanceStats(ConnectionActivity activity) {
        return activity.performanceStats;
    }

    public static AudioDecoder getAudioPlayer(ConnectionActivity activity) {
        return activity.audioPlayer;
    }

    public static MessageDispatcher getWorkerRegistry(ConnectionActivity activity) {
        return activity.workerRegistry;
    }

    public static boolean isPointerHover(ConnectionActivity activity) {
        return activity.pointerHover;
    }

    public static void showPointerOf(ConnectionActivity activity) {
        activity.showPointer();
    }

    public static CustomKeyboard getKeyboardView(ConnectionActivity activity) {
        return activity.keyboardView;
    }

    public static TouchLayoutController getTouchEditor(ConnectionActivity activity) {
        return activity.touchEditor;
    }

    public static ConnectionInitModel getConnectionData(ConnectionActivity activity) {
        return activity.connectionData;
    }

    public static String getGameName(ConnectionActivity activity) {
        return activity.gameName;
    }

    public static TouchScreenHandler getTouchInput(ConnectionActivity activity) {
        return activity.touchInput;
    }

    public static GamepadInputController getInputManager(ConnectionActivity activity) {
        return activity.inputManager;
    }

    public static boolean setDialogShowing(ConnectionActivity activity, boolean dialogShowing) {
        activity.dialogShowing = dialogShowing;
        return dialogShowing;
    }

    public static AudioDecoder setAudioPlayer(ConnectionActivity activity, AudioDecoder audioPlayer) {
        activity.audioPlayer = audioPlayer;
        return audioPlayer;
    }

    /*****************************************
     * Inherited methods from BaseActivity
     ****************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((DaggerAppComponent) getAppComponent()).connectionInjector.injectMembers(this);

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_connection);
        unbinder = ButterKnife.bind(this);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).registerOnSharedPreferenceChangeListener(this);

        // A recreated activity has lost its network clients and threads, so it finishes here
        // before any connection is opened.
        if (savedInstanceState != null) {

            // If saved instance state is not null then the activity was recreated and might have lost the references to network
            // resources and other stateful data, so we need to exit the activity
            finish();
            return;
        }

        // Request translucent system bars so the background is displayed behind them
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= 24) {
            getWindow().setSustainedPerformanceMode(true);
        }

        // Remove status bar and action bar
        hideSystemUi();

        // Select the highest supported refresh rate below 63Hz
        selectHighestRefreshRate();

        // Detect changes in the system UI and in the view focus that may restore the system bars
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ConnectionSystemUiListener(this));
        getWindow().getDecorView().setOnFocusChangeListener(new ConnectionFocusListener(this));

        // Get access to the Android WI-FI service
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Get a special lock that raises the Wi-Fi performance during high throughput
        if (wifiManager != null) {

            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "Vortex");

            // Acquire the lock so the Wi-FI won't go to low power when the screen is off
            wifiLock.setReferenceCounted(false);
            wifiLock.acquire();

        }

        deviceInfo.isTelevision();

        // Retrieve session information from the intent
        connectionData = gson.fromJson(getIntent().getStringExtra("CONNECTION_DATA"), ConnectionInitModel.class);

        // Load the game background, if possible
        if (getIntent().hasExtra("BACKGROUND_URL") &&
                !TextUtils.isEmpty(getIntent().getStringExtra("BACKGROUND_URL"))) {

            RequestBuilder<Drawable> request = Glide
                    .with(this)
                    .load(getIntent().getStringExtra("BACKGROUND_URL"));

            request.apply(new RequestOptions().centerCrop());
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(connectingLayoutImage);

        }

        // Force the app to always control the music, not another background app
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Create an observer and register it with the system to observe changes to the music stream volume
        volumeObserver = new VolumeObserver(this, new Handler());
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);

        connectedTime = -1;

        // Create the data and command dispatcher
        workerRegistry = new MessageDispatcher(this);

        // Allocate the RMAP client and start it
        try {
            rmapClient = new RmapConnection(InetAddress.getByName(connectionData.getAddress()),
                    connectionData.getPort(), workerRegistry, this);

            rmapClient.start();

        } catch (Exception e) {
            e.printStackTrace();

            // Finish the activity right away if an exception is raised during the connection initialization
            finish();
            return;

        }

        activeClient = rmapClient;

        // Start sending messages to the RMAP server by default
        inputHandler = new RemoteInputDelegate(rmapClient);
        inputHandler.cursor = cursor;

        touchInput = new TouchScreenHandler(inputHandler, getResources().getDisplayMetrics().densityDpi, touchScreenJoystickHint, touchScreenJoystickHintSecond);

        String mappingJSON = PreferenceManager.getDefaultSharedPreferences(this).getString("TOUCH_SCREEN_MAPPING_" + connectionData.getGameId(), null);
        if (mappingJSON != null) {
            TouchScreenMappingModel mapping = gson.fromJson(mappingJSON, TouchScreenMappingModel.class);
            touchInput.setMapping(mapping);

        } else {
            touchInput.setMapping(new TouchScreenMappingModel());

        }

        // Load game information from the intent; may be absent
        gameName = getIntent().getStringExtra("GAME_NAME");
        launchedFromRemoteApp = getIntent().getBooleanExtra("INTENT_LAUNCHED_FROM_REMOTE_APP", false);

        // Creates the data worker that receives the stream events from the server
        dataWorker = new RmapMessageThread(this, rmapClient);
        dataWorker.start();
        workerRegistry.addConsumer(dataWorker);

        // Set up video view to receive our decoder
        videoView = (ScalableVideoView) findViewById(R.id.fullscreen_content);
        videoView.setOpaque(true);
        videoView.setAlpha(1.F);
        videoView.setTouchDelegate(touchInput);
        videoView.setOnChangeListener(cursor);

        // The video session is created once and reused afterwards
        if (!decoderReusable) {
            videoSession = new SurfaceTextureHandler(workerRegistry, this, videoView);
            decoderReusable = true;

        } else {

            // Link the video view and setup the decoder
            videoSession.setView(videoView);
            SurfaceTextureHandler session = videoSession;
            session.callback = this;
            VideoDecoder decoder = session.decoder;
            if (decoder != null) {
                decoder.callback = session.callback;
            }
        }

        inGameMenu.setOnVisibilityChangedListener(new ConnectionMenuVisibilityListener(this));
        if (deviceInfo.isTelevision()) {
            inGameMenu.inflateMenu(R.menu.in_game_menu_tv);
        }
        inGameMenu.setOnCloseButtonClickListener(new ConnectionMenuHideListener(this));
        inGameMenu.setOnItemLongClickListener(new ConnectionMenuLongClickListener(this));
        inGameMenu.setOnItemClickListener(new ConnectionMenuListener(this));

        View menuButton = findViewById(R.id.menu_button);
        if (menuButton != null) {
            menuButton.setOnClickListener(new ConnectionMenuClickListener(this));
        }

        View keyboardButton = findViewById(R.id.keyboard_button);
        if (keyboardButton != null) {
            keyboardButton.setOnClickListener(new ConnectionMenuToggleListener(this));
        }

        // Route the hardware input to the input delegate
        inputManager = new GamepadInputController(this, videoView);
        inputManager.keyHandler.inputDelegate = inputHandler;
        inputManager.mouseHandler.inputDelegate = inputHandler;
        inputManager.inputHandler = new GamepadInputHandler(inputHandler);
        inputManager.gamepads.setGamepadDelegate(inputManager.inputHandler);
        inputManager.gamepads.setOnStartHoldListener(this);

        MouseMotionHandler mouseHandler = inputManager.mouseHandler;
        mouseHandler.cursor = cursor;
        mouseHandler.absoluteMode = true;

        keyboardView = (CustomKeyboard) findViewById(R.id.keyboardView);
        keyboardView.setInputDelegate(inputHandler);

        touchLayoutContainer = (TouchLayoutContainer) findViewById(R.id.interface_container);
        touchLayoutContainer.setInputDelegate(inputHandler);
        touchLayoutContainer.setDeleteView(findViewById(R.id.delete_button));

        HorizontalListView editorMenu = findViewById(R.id.editor_menu);
        editorMenu.setAdapter(new MenuAdapter(R.layout.editor_menu_item, new MenuXmlParser().loadMenu(this, R.menu.stream_editor_menu)));
        touchEditor = new TouchLayoutController(connectionData.getGameId(), touchLayoutContainer, inputManager, sessionManager,
                editorMenu, keyboardView, editorBackground, gameRepository);
        touchEditor.visibilityListener = new ConnectionVisibilityListener(this);

        Crashlytics.log(4, TAG, "Starting game " + connectionData.getGameId());

        Bundle metrics = new Bundle();
        metrics.putString("game_id", connectionData.getGameId());
        analyticsTracker.trackEventWithParams("connection_started", metrics);

        // Show the loading screen right now, it may be hidden later when the app starting message is received
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == SETTINGS_REQ && resultCode == RESULT_OK && data != null) {
            GamepadMappingModel mapping = gson.fromJson(data.getStringExtra("mapping_extra"), GamepadMappingModel.class);
            GamepadMappingModel currentMapping = inputManager.inputHandler.mapping;

            // Only apply and upload the mapping when it changed
            if (currentMapping == null || !currentMapping.equals(mapping)) {
                Crashlytics.log(4, TAG, "Gamepad mapping changed");
                inputManager.applyGamepadMapping(mapping);

                Request request = gameRepository.updateGamepadMapping(mapping, connectionData.getGameId(),
                        new GamepadMappingSavedCallback(this), new GamepadMappingNotSavedCallback(this));
                request.setTag(TAG);
                sessionManager.add(request);
            }

        } else if (requestCode == TOUCH_SCREEN_SET_REQ && resultCode == RESULT_OK && data != null) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("TOUCH_SCREEN_MAPPING_" + connectionData.getGameId(),
                            data.getStringExtra("touch_screen_mapping_extra")).apply();
            touchInput.setMapping(gson.fromJson(data.getStringExtra("touch_screen_mapping_extra"), TouchScreenMappingModel.class));

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show or hide the performance monitor and restart its timer
        startStatsTimer();

        // Remove the system UI after coming from overlaying activities
        hideSystemUi();

        // Listen for input devices and register the ones already connected
        GamepadInputController inputManager = this.inputManager;
        inputManager.inputManager.registerInputDeviceListener(inputManager, null);

        for (int deviceId : inputManager.inputManager.getInputDeviceIds()) {
            inputManager.gamepads.getGamepadForId(deviceId);

            InputManager.InputDeviceListener deviceListener = inputManager.deviceListener;
            if (deviceListener != null) {
                deviceListener.onInputDeviceAdded(deviceId);
            }
        }

        // These messages are sent only on an open connection; on the first resume before
        // connecting, onConnected sends the setup instead.
        if (rmapClient.connected) {

            // Set streaming status
            ByteBuf state = PooledByteBufAllocator.DEFAULT.buffer(1, 1);
            state.writeByte(0);
            rmapClient.deliver(new RMAPMessage(RMAPMessage.MessageType.STATE, 0, 1, state));

            rmapClient.deliver(new RMAPMessage(RMAPMessage.MessageType.DESKTOP_RESIZE, 0, 1, null));

        }

        // Assign the screen to the decoder loaded earlier
        if (videoSession != null) {
            videoSession.setView(videoView);

        }

        // Start the audio player unless the stream is muted
        if (volumeObserver != null && volumeObserver.currentVolume > 0 && audioPlayer == null) {

            audioPlayer = new AudioDecoder(this);
            audioPlayer.start();
            workerRegistry.addConsumer(audioPlayer);

        }
    }

    @Override
    public void onPause() {

        // Cancel the performance stats timer
        StreamStatistics performanceStats = this.performanceStats;
        Timer statsTimer = performanceStats.timer;
        if (statsTimer != null) {
            statsTimer.cancel();
            performanceStats.timer = null;
        }

        // Unregister the input device listener
        inputManager.inputManager.unregisterInputDeviceListener(inputManager);

        // Stop the audio player
        if (audioPlayer != null) {

            audioPlayer.running = false;
            workerRegistry.removeConsumer(audioPlayer);

            try {
                long start = System.currentTimeMillis();
                // Each worker thread gets at most one second to exit, so onPause never blocks much
                // longer than that for each thread.
                audioPlayer.join(1000);
                String joinTime = "AudioPlayer joined in " + (System.currentTimeMillis() - start);

            } catch (InterruptedException ignored) {
            }

            audioPlayer = null;

        }

        boolean finishing = isFinishing();

        // Destroy everything if the activity is finishing
        if (finishing) {

            if (udpRetryTimer != null) {
                udpRetryTimer.cancel();
                udpRetryTimer = null;
            }

            // Report how long the user played during this session
            if (connectedTime > 0) {
                long elapsed = (System.currentTimeMillis() - connectedTime) / 1_000;

                Bundle metrics = new Bundle();
                metrics.putString("game_id", connectionData.getGameId());

                SurfaceTextureHandler session = videoSession;
                // The decoder names are read from the static session; it is still set here because
                // the video teardown runs later in this method.
                VideoDecoder decoder = session.decoder;
                metrics.putString("h264_decoder", decoder == null ? "unknown"
                        : decoder.getAvcDecoderName() == null ? "none" : session.decoder.getAvcDecoderName());

                SurfaceTextureHandler hevcSession = videoSession;
                VideoDecoder hevcDecoder = hevcSession.decoder;
                String hevcDecoderName = "none";
                if (hevcDecoder == null) {
                    hevcDecoderName = "unknown";
                } else if (hevcDecoder.getHevcDecoderName() != null) {
                    hevcDecoderName = hevcSession.decoder.getHevcDecoderName();
                }
                metrics.putString("hevc_decoder", hevcDecoderName);

                metrics.putLong("session_duration", elapsed);
                analyticsTracker.trackEventWithParams("game_session", metrics);
                analytics2.trackEvent("game_session");

                String sessionTime = "Game session time: " + elapsed + "s";

            }

            // Close the UDP client if active
            if (udpClient != null) {

                try {
                    long start = System.currentTimeMillis();
                    UdpConnection client = udpClient;
                    client.connected = false;

                    Timer pingTimer = client.timer;
                    if (pingTimer != null) {
                        pingTimer.cancel();
                    }

                    ChannelFuture channelFuture = client.channelFuture;
                    if (channelFuture != null) {
                        // A disconnect is sent, the channel closes once that write completes, and
                        // the wait lasts at most one second.
                        channelFuture.channel().writeAndFlush(RmapMessages.disconnect()).addListener(ChannelFutureListener.CLOSE)
                                .await(1000L);
                    }

                    EventExecutorGroup eventLoopGroup = client.eventLoopGroup;
                    if (eventLoopGroup != null) {
                        eventLoopGroup.shutdownGracefully();
                    }

                    String joinTime = "UDP client joined in " + (System.currentTimeMillis() - start);

                } catch (InterruptedException ignored) {

                }

                udpClient = null;
            }

            // Close the RMAP client if active
            if (rmapClient != null) {

                try {
                    long start = System.currentTimeMillis();
                    RmapConnection client = rmapClient;
                    client.connected = false;

                    ChannelFuture channelFuture = client.connectFuture;
                    if (channelFuture != null) {
                        channelFuture.channel().writeAndFlush(RmapMessages.disconnect()).addListener(ChannelFutureListener.CLOSE)
                                .await(1000L);
                    }

                    EventExecutorGroup eventLoopGroup = client.eventLoopGroup;
                    if (eventLoopGroup != null) {
                        eventLoopGroup.shutdownGracefully();
                    }

                    String joinTime = "RMAPClient joined in " + (System.currentTimeMillis() - start);

                } catch (InterruptedException ignored) {

                }

                rmapClient = null;
            }

            if (videoSession != null) {

                SurfaceTextureHandler session = videoSession;

                if (session.decoder != null) {

                    ((MessageDispatcher) session.sink).removeConsumer(session.decoder);
                    session.decoder.running = false;

                    try {
                        long start = System.currentTimeMillis();
                        session.decoder.join(1000);
                        String joinTime = "H264 decoder joined in " + (System.currentTimeMillis() - start);

                    } catch (InterruptedException ignored) {

                    }

                    session.decoder = null;
                }

                session.view = null;
                videoSession = null;

            }

            if (dataWorker != null) {

                dataWorker.running = false;
                workerRegistry.removeConsumer(dataWorker);

                try {
                    long start = System.currentTimeMillis();
                    dataWorker.join(1000);
                    String joinTime = "DataWorker joined in " + (System.currentTimeMillis() - start);

                } catch (InterruptedException ignored) {

                }

                dataWorker = null;
            }
        }

        // The decoder can be reused unless the activity is finishing
        decoderReusable = !finishing;

        super.onPause();
    }

    @Override
    public void onDestroy() {

        // Unregister volume observer
        if (volumeObserver != null) {
            getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);

        }

        // If an [AlertDialog] is open at this stage, dismiss it
        if (inactivityDialog != null) {

            if (inactivityDialog.isShowing()) {
                inactivityDialog.dismiss();
            }

            inactivityDialog = null;

        }

        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);

        // Unbinds the view binder
        unbinder.unbind();

        // Releases the Wi-Fi lock
        if (wifiLock != null) {
            wifiLock.release();
            wifiLock = null;
        }

        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {

        // Request the cancellation of any request that are pending on the streaming activity
        sessionManager.cancelAll(TAG);

        super.onStop();

    }

    /*****************************************
     * Inherited methods from ConnectionCallback
     ****************************************/

    @Override
    public void onConnected(final InetAddress address) {
        Crashlytics.log(4, TAG, "Client connected");

        connectedTime = System.currentTimeMillis();

        Bundle metrics = new Bundle();
        metrics.putString("game_id", connectionData.getGameId());
        analyticsTracker.trackEventWithParams("connected_to_streamer", metrics);

        String payload = "{\"game_token\":\"" + connectionData.getSessionToken() + "\"" +
                ", \"lang\":\"" + Locale.getDefault().getLanguage() + "\"" +
                ", \"os\":\"android\"" +
                ", \"os_version\":\"" + Build.VERSION.RELEASE + "\"" +
                ", \"device_manufacturer\":\"" + Build.MANUFACTURER + "\"" +
                ", \"device_model\":\"" + Build.MODEL + "\"" +
                "}";

        byte[] message = payload.getBytes(Charset.defaultCharset());
        ByteBuf messageBuffer = PooledByteBufAllocator.DEFAULT.buffer(message.length, message.length);
        messageBuffer.writeBytes(message);
        rmapClient.deliver(new RMAPMessage(RMAPMessage.MessageType.START_GAME_MESSAGE, 0, 1, messageBuffer));

        if (volumeObserver.currentVolume > 0) {

            ByteBuf enable = PooledByteBufAllocator.DEFAULT.buffer(1, 1);
            enable.writeByte(1);
            rmapClient.deliver(new RMAPMessage(RMAPMessage.MessageType.TOGGLE_AUDIO, 0, 1, enable));

        } else {

            ByteBuf disable = PooledByteBufAllocator.DEFAULT.buffer(1, 1);
            disable.writeByte(0);
            rmapClient.deliver(new RMAPMessage(RMAPMessage.MessageType.TOGGLE_AUDIO, 0, 1, disable));

        }

        // Enable XINPUT messages from the streamer
        ByteBuf enableXinput = PooledByteBufAllocator.DEFAULT.buffer(1, 1);
        enableXinput.writeByte(1);

        rmapClient.deliver(new RMAPMessage(RMAPMessage.MessageType.XINPUT_SETTINGS, 0, 1, enableXinput));

        // Set initial bitrate from the user setting and enable the adaptive bitrate
        int bitrateBase = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("bitrate_setting", 6);

        bitrateController.adaptive = true;
        String adaptiveState = "Adaptive bitrate enabled: " + bitrateController.adaptive;

        bitrateController.maxQuality = bitrateBase;
        bitrateController.currentBitrate = bitrateController.maxQuality;
        bitrateController.applyBitrate(bitrateBase);

        // Only the low byte is sent, so a setting above 255 wraps. Example: 300 & 0xFF gives 44.
        byte fps = (byte) (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("fps_setting", 60) & 0xFF);

        // Set the FPS based on our setting
        rmapClient.deliver(new RMAPMessage(RMAPMessage.MessageType.CHANGE_FPS, 0, 1, PooledByteBufAllocator.DEFAULT.buffer(1, 1).writeByte(fps)));

        // Inform the streamer about the current bitrate and request a keyframe for immediate rendering
        rmapClient.deliver(RmapMessages.setBitrate(bitrateBase));

        rmapClient.deliver(RmapMessages.requestKeyFrame());

        // Creates the repeating ping task once; it fires every 500 ms from the start and is
        // cancelled only when the activity finishes.
        if (udpRetryTimer == null) {
            udpRetryTimer = new Timer();
            udpRetryTimer.schedule(new ConnectionPingTask(this), 0L, 500L);
        }

        // Start the UDP client on the streamer's UDP port (8195 unless the setting stream.udp.port names another)
        udpClient = new UdpConnection(address, Integer.getInteger("stream.udp.port", 8195), workerRegistry, bitrateController, this);
        try {
            udpClient.start();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Request the current user gamepad mapping
        Request request = gameRepository.getUserGamepadMapping(connectionData.getGameId(),
                new ConnectionGamepadMappingCallback(this), new ConnectionErrorListener(this));

        // The mapping request gets a 10 second timeout and one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(10_000, 1, 1.0F));
        request.setTag(TAG);
        sessionManager.add(request);

        if (!deviceInfo.isTelevision()) {
            if (touchEditor != null) {
                touchEditor.loadLayout();
            }
        }

        // Hide the touch controls if controllers were detected or if launched from remote app
        Crashlytics.log(4, TAG, "Connected gamepads " + inputManager.getGamepadsCount());

        // Touch controls are hidden when a gamepad is already attached or when launched from the
        // remote app.
        if (inputManager.getGamepadsCount() > 0 || launchedFromRemoteApp) {

            touchLayoutContainer.hide();

            analyticsTracker.setUserProperty("has_gamepad", "true");
            Toast.makeText(this, R.string.gamepad_detected, Toast.LENGTH_LONG).show();

        }

        // Hide the loading layout after a timeout unless the streamer reports its state first
        if (!connectingHidden) {

            connectingTimer = new Timer();
            connectingTimer.schedule(new ConnectionTimeoutTask(this), CONNECTION_TIMEOUT);

        }
    }

    @Override
    public void onUdpHandshake() {

        Crashlytics.log(4, TAG, "UDP handshake received");

        // The switch to UDP happens once and only when all clients exist; later handshakes only
        // send the enable message again.
        if (!udpHandshakeDone && udpClient != null && inputHandler != null && rmapClient != null) {

            Crashlytics.log(4, TAG, "Enabling UDP");

            // Switch the input delegate to use the UDP
            RemoteInputDelegate inputHandler = this.inputHandler;
            inputHandler.relativeSink = udpClient;
            MessageConsumer relativeSink = inputHandler.relativeSink;
            if (relativeSink != null) {
                // Input now goes through the UDP client when it is set, and falls back to the
                // default sink otherwise.
                inputHandler.activeSink = relativeSink;
            } else {
                inputHandler.activeSink = inputHandler.defaultSink;
            }

            activeClient = udpClient;

            // Redirect latency reports to the UDP channel
            RmapConnection rmapClient = this.rmapClient;
            // Latency reports from the RMAP channel now go to the UDP client.
            rmapClient.latencyListener = udpClient;
            rmapClient.pipelineHandler.latencyListener = rmapClient.latencyListener;
            // Pongs to pings sent over UDP arrive on the UDP handler.
            udpClient.processor.latencyListener = udpClient;

        }

        if (udpClient != null) {

            // The UDP_ENABLE payload is the two bytes 1 and 0.
            ByteBuf enableBuf = PooledByteBufAllocator.DEFAULT.buffer(2, 2);
            enableBuf.writeByte(1);
            enableBuf.writeByte(0);

            udpClient.deliver(new RMAPMessage(RMAPMessage.MessageType.UDP_ENABLE, 0, 1, enableBuf));

        }

        udpHandshakeDone = true;

    }

    @Override
    public void onUdpEnabled(boolean fec) {
        Crashlytics.log(4, TAG, "UDP enabled, FEC: " + fec);
    }

    @Override
    public void onOpenUrl(String url) {

        if (url != null) {
            Intent webPage = new Intent(this, WebPageActivity.class);
            webPage.putExtra("PARAMETER_URL", url);
            webPage.putExtra("TITLE", getString(R.string.create_in_game_account));

            startActivity(webPage);

        }
    }

    @Override
    public void onOpenOnscreenKeyboard() {

        if (!isFinishing() && !isDestroyed()) {

            if (keyboardView.isVisible()) {
                keyboardView.hide();
            } else {
                keyboardView.show();
            }
        }
    }

    @Override
    public void onLoginPrompt() {

        if (!isFinishing()) {

            Snackbar alert = Snackbar.make(
                    findViewById(R.id.coordinator), R.string.account_required_snackbar, 5_000);

            alert.setAction(R.string.open_keyboard, new ConnectionDialogClickListener(this));
            alert.show();

        }
    }

    @Override
    public void onInactivityWarning() {

        if (isActivityGone()) {
            return;
        }

        Crashlytics.log(4, TAG, "Inactivity warning received");

        View dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_inactivity_warning, null);
        Timer countdownTimer = new Timer();

        Button button = (Button) dialogContent.findViewById(R.id.still_here_button);
        TextView dialogMessage = (TextView) dialogContent.findViewById(R.id.inactivity_dialog_message);
        dialogMessage.setText(getString(R.string.inactivity_dialog_message, Integer.valueOf(60)));

        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogContent).create();

        button.setOnClickListener(new ConnectionMouseMoveDialogListener(this, dialog));
        dialog.setOnDismissListener(new ConnectionDismissListener(this, countdownTimer));
        dialog.setOnShowListener(new DialogShowTimerListener(this, countdownTimer, dialogMessage));

        inactivityDialog = dialog;
        dialog.show();
    }

    @Override
    public void onConnectionFailed() {
        Crashlytics.log(4, TAG, "Connection failed");

        if (!isFinishing()) {
            ErrorActivity.launch(this, getString(R.string.error_label_connection_failed),
                    getString(R.string.error_msg_connection_failed));

        }

        finish();

    }

    @Override
    public void onConnectionBroken() {
        Crashlytics.log(4, TAG, "Client disconnected");

        if (!isFinishing()) {
            ErrorActivity.launch(this, getString(R.string.error_label_connection_lost),
                    getString(R.string.error_msg_connection_lost));

        }

        finish();

    }

    @Override
    public void onXinputEnabled() {
    }

    @Override
    public void onXinputDisabled() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUdpMessage(byte[] message) {

        // Byte 0 selects the event; for XINPUT, bit 0x10 of byte 1 marks Start held, which arms
        // the menu hint timer. Any other message cancels that timer.
        UdpEvent event = UdpEvent.fromByte(message[0]);
        if (event == UdpEvent.TOGGLE_MENUS) {
            if (inGameMenu.isVisible()) {
                inGameMenu.hide();
            } else {
                inGameMenu.show();
            }
        } else if (event == UdpEvent.XINPUT && (message[1] & 0x10) != 0) {
            onStartDown();
        } else {
            onStartUp();
        }

        // Gamepad state reaches the streamer only while no menu, touch editor, keyboard or dialog
        // has focus; otherwise, and for every other event, the base class handles the message.
        if (event == UdpEvent.XINPUT && !inGameMenu.isVisible() && !touchEditor.visible && !keyboardView.isVisible() && !dialogShowing) {

            // Forward the gamepad state to the streamer
            ByteBuf data = PooledByteBufAllocator.DEFAULT.buffer(13, 13);
            // The first byte is the event type, so the 13 bytes after it are forwarded; a message
            // shorter than 14 bytes makes this read fail.
            data.writeBytes(message, 1, 13);

            RMAPMessage copy = new RMAPMessage(RMAPMessage.MessageType.XINPUT_DATA, 0, 1, data);
            rmapClient.deliver(copy);

        } else {

            super.onUdpMessage(message);

        }
    }

    /*****************************************
     * Inherited methods from MessageSender
     ****************************************/

    @Override
    public void send(RMAPMessage message) {

        // Messages are dropped while the RMAP client is missing or disconnected.
        if (rmapClient != null && rmapClient.connected) {
            rmapClient.deliver(message);

        }
    }

    @Override
    public void onCursorInfo(PointF relativePosition, boolean cursorHover) {

        if (isFinishing()) {
            return;
        }

        // Set visible if it wasn't made visible already
        if (cursor != null && cursor.getVisibility() == View.GONE) {
            cursor.setVisibility(View.VISIBLE);

        }

        // [PointerIcon] APIs are only available on API24+
        if (Build.VERSION.SDK_INT >= 24) {

            if ((inGameMenu == null || !inGameMenu.isVisible()) && (touchEditor == null || !touchEditor.visible)) {

                // The local pointer icon is changed only when hover differs from the current
                // hidden state, which avoids needless icon updates.
                if (cursorHover && !pointerHidden) {
                    hidePointer();

                } else if (!cursorHover && pointerHidden) {
                    showPointer();

                }

            } else if (!pointerHidden) {
                hidePointer();

            }
        }

        pointerHover = cursorHover;
        // Absolute mouse mode and cursor forwarding follow the streamer's hover flag.
        inputManager.mouseHandler.absoluteMode = cursorHover;
        inputHandler.cursorEnabled = cursorHover;
    }

    @Override
    public void onMessageDispatched() {

    }

    @Override
    public void onDropRequested() {

        // Ask for a keyframe
        if (rmapClient != null && rmapClient.connected) {
            rmapClient.deliver(RmapMessages.requestKeyFrame());

        }
    }

    @Override
    public void onKeyFrameNeeded() {

        // Ask for a keyframe
        if (rmapClient != null) {
            rmapClient.deliver(RmapMessages.requestKeyFrame());

        }
    }

    @Override
    public void onBitrateChanged(int bitrate) {

        if (rmapClient != null && rmapClient.connected) {
            String request = "Bitrate change requested " + bitrate;

            rmapClient.deliver(RmapMessages.setBitrate(bitrate));

        }
    }

    @Override
    public void onAppStartingState(RmapMessageThread.StreamEventListener.AppStartingState state) {

        // Branches on the enum position, so reordering AppStartingState changes this behaviour.
        switch (state.ordinal()) {

            case 0:

                // The game is starting: restart the timeout that hides the loading layout
                if (connectingTimer != null) {
                    connectingTimer.cancel();
                }

                if (!connectingHidden) {

                    connectingTimer = new Timer();
                    connectingTimer.schedule(new ConnectionTimeoutTask(this), CONNECTION_TIMEOUT_LOGIN);

                }

                if (connectingLayoutMessage != null) {
                    connectingLayoutMessage.setText(R.string.sync_machine);
                }

                break;

            case 1:
                hideConnectingLayout();

                break;
        }

    }

    @Override
    public void onQuit(RmapMessageThread.StreamEventListener.QuitReason reason) {
        Crashlytics.log(4, TAG, "Quit received" + reason);

        // Branches on the QuitReason position; each case finishes the activity, most after showing
        // an error screen.
        switch (reason.ordinal()) {

            case 0:
                finish();
                break;

            case 1:
                if (!isFinishing()) {
                    startActivity(new Intent(this, PaywallActivity.class));

                }

                finish();
                break;

            case 2:
                if (!isFinishing()) {
                    ErrorActivity.launch(this, getString(R.string.error_label_idle_timeout),
                            getString(R.string.error_msg_idle_timeout));

                }

                finish();
                break;

            case 3:
                if (!isFinishing()) {
                    ErrorActivity.launch(this, getString(R.string.error_label_ping_timeout),
                            getString(R.string.error_msg_ping_timeout));

                }

                finish();
                break;

            // No error is displayed to the user when the game is closed on the streamer
            case 4:
                Crashlytics.log(4, TAG, "Game closed on streamer");
                finish();
                break;

            // Unlike the other cases, this one finishes only when not already finishing.
            case 5:
                if (!isFinishing()) {
                    ErrorActivity.launch(this, getString(R.string.error_label_no_game),
                            getString(R.string.error_msg_no_game));

                    finish();

                }

                break;

            case 6:
                if (!isFinishing()) {
                    ErrorActivity.launch(this, getString(R.string.error_label_max_session_time),
                            getString(R.string.error_msg_max_session_time));

                }

                finish();
                break;

            default:
                if (!isFinishing()) {
                    ErrorActivity.launch(this, getString(R.string.error_label_connection_closed),
                            getString(R.string.error_msg_connection_closed));

                }
                finish();
                break;
        }
    }

    /*****************************************
     * Inherited methods from HardwareGamepadAdapter
     ****************************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Holding escape starts the in-game menu hint
        if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
            onStartDown();
        }

        // Dispatch the received input event when the menu isn't visible; prevents the user from controlling the streamer while
        // interacting with the menu
        boolean handled = !inGameMenu.isVisible() && !touchEditor.visible && !keyboardView.isVisible() &&
                (inputManager.mouseHandler.onKeyDown(keyCode, event) || inputManager.gamepads.onKeyDown(keyCode, event) ||
                        inputManager.keyHandler.onKeyDown(keyCode, event));

        if (handled) {
            return true;
        }

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:

                // Back toggles the in-game menu
                if (inGameMenu.isVisible()) {
                    inGameMenu.hide();

                } else {
                    inGameMenu.show();

                }

                // Returns false after toggling the menu, so the key also reaches the default
                // handling.
                return false;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Releasing escape cancels the in-game menu hint
        if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
            onStartUp();
        }

        // Dispatch the received input event when the menu isn't visible; prevents the user from controlling the streamer while
        // interacting with the menu
        boolean handled = !inGameMenu.isVisible() && !touchEditor.visible && !keyboardView.isVisible() &&
                (inputManager.mouseHandler.onKeyUp(keyCode, event) || inputManager.gamepads.onKeyUp(keyCode, event) ||
                        inputManager.keyHandler.onKeyUp(keyCode, event));

        if (handled) {
            return true;
        }

        return (super.onKeyUp(keyCode, event));
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {

        // Motion events go to the stream only while no menu, editor or keyboard is shown
        boolean handled = (!inGameMenu.isVisible() && !touchEditor.visible && !keyboardView.isVisible() &&
                inputManager.onGenericMotionEvent(event));

        return (handled || super.onGenericMotionEvent(event));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        if (inputManager != null) {
            handled = inputManager.onGenericMotionEvent(event);

        }

        return handled || super.onTouchEvent(event);

    }

    @Override
    public void onStartDown() {
        // Only one hint timer exists at a time; holding for 500 ms runs the menu task, and
        // releasing earlier cancels it.
        if (menuHintTimer == null) {
            menuHintTimer = new Timer();
            Toast.makeText(this, R.string.ingame_menu_hint, Toast.LENGTH_SHORT).show();

            menuHintTimer.schedule(new ConnectionCheckTimerTask(this), 500);
        }
    }

    @Override
    public void onStartUp() {
        if (menuHintTimer != null) {
            menuHintTimer.cancel();
            menuHintTimer = null;
        }
    }

    /*****************************************
     * Inherited methods from QualityController
     ****************************************/

    @Override
    public void onPacketLoss() {

        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (packetLossWarning != null) {
            packetLossWarning.animate().cancel();
            packetLossWarning.animate().alpha(1.F).start();
            // Each packet loss shows the warning again and schedules its hide after 2 seconds;
            // this creates a new timer every time.
            new Timer().schedule(new PacketLossWarningTask(this), PACKET_LOSS_HIDE_DELAY);

        }
    }

    /*****************************************
     * Inherited methods from MessageDispatcher.DispatcherCallback
     ****************************************/

    @Override
    public void onDecoderStarted() {
    }

    @Override
    public void onImageReceived() {
    }

    @Override
    public void onImageDecoded() {
    }

    /*****************************************
     * Inherited methods from DialogInterface.OnDismissListener
     ****************************************/

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialogShowing = false;
    }

    /*****************************************
     * Inherited methods from OnSharedPreferenceChangeListener
     ****************************************/

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        if ("bitrate_setting".equals(key)) {

            if (rmapClient != null) {
                int bitrate = sharedPreferences.getInt(key, 6);

                bitrateController.maxQuality = bitrate;
                bitrateController.currentBitrate = bitrateController.maxQuality;
                bitrateController.applyBitrate(bitrate);

                rmapClient.deliver(RmapMessages.setBitrate(bitrate));
                String quality = "Current quality " + sharedPreferences.getInt(key, 6);

            }
        }

        if ("performance_monitor_setting".equals(key)) {
            startStatsTimer();

        }

        if ("fps_setting".equals(key)) {

            if (rmapClient != null) {

                // Same low-byte truncation as at connect time; values above 255 wrap.
                byte fps = (byte) (sharedPreferences.getInt(key, 60) & 0xFF);
                rmapClient.deliver(new RMAPMessage(RMAPMessage.MessageType.CHANGE_FPS, 0, 1, PooledByteBufAllocator.DEFAULT.buffer(1, 1).writeByte(fps)));

            }
        }
    }

    /*****************************************
     * Internal logic of this Activity
     ****************************************/

    /** Hides the system bars in immersive sticky mode */
    public final void hideSystemUi() {

        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Selects the highest supported refresh rate below 63Hz */
    private void selectHighestRefreshRate() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        Display display = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        float bestRefreshRate = display.getRefreshRate();

        for (float refreshRate : display.getSupportedRefreshRates()) {
            // Keeps the highest supported rate below 63 Hz, and never goes lower than the current
            // rate. Example: current 60 with 30, 60 and 90 supported stays 60, since 90 is not
            // below 63.
            bestRefreshRate = refreshRate > bestRefreshRate && refreshRate < 63.F ? refreshRate : bestRefreshRate;

        }

        String selected = "Selected refresh rate: " + bestRefreshRate;

        params.preferredRefreshRate = bestRefreshRate;
        getWindow().setAttributes(params);

    }

    /**
     * Shows or hides the performance monitor and restarts the statistics timer
     */
    public void startStatsTimer() {

        // Set visible/gone based on the user preference
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        if (pref.getBoolean("performance_monitor_setting", false)) {
            performanceMonitorView.setVisibility(View.VISIBLE);

        } else {
            performanceMonitorView.setVisibility(View.GONE);

        }

        // Every 1000ms a new sample set is collected
        StreamStatistics performanceStats = this.performanceStats;
        StatsUpdateTask task = new StatsUpdateTask(this);
        Timer timer = performanceStats.timer;
        if (timer != null) {
            timer.cancel();
        }
        // Any earlier stats timer is cancelled first so only one sampler runs; sampling starts at
        // once and repeats every second.
        performanceStats.timer = new Timer();
        performanceStats.timer.scheduleAtFixedRate(task, 0L, 1000L);

    }

    /**
     * Removes loading screen from the activity
     */
    public final void hideConnectingLayout() {

        // Mark as the layout is no more visible and cancel the initialization timeout
        connectingHidden = true;

        if (connectingTimer != null) {

            connectingTimer.cancel();
            connectingTimer = null;

        }

        // Fade out the layout
        if (!isActivityGone()) {

            connectingLayout.animate().alpha(0.F).setDuration(500).setListener(new ConnectionAnimatorListener(this)).start();

            // Ask the user to log in after a delay when required
            if (getIntent().getBooleanExtra("LOGIN_REQUIRED", false)) {
                new Timer().schedule(new ConnectionSnackbarTask(this), ASK_FOR_LOGIN_DELAY);

            }

            if (!loginManager.hasSeenOnboarding()) {
                startActivity(loginManager.getPopupIntent(this));

            }
        }
    }

    public final void showPointer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && pointerHidden) {

            pointerHidden = false;

            PointerIconCompat icon = PointerIconCompat.getSystemIcon(this, PointerIconCompat.TYPE_NULL);

            if (editorBackground != null) {
                ViewCompat.setPointerIcon(editorBackground, icon);

            }

            if (touchLayoutContainer != null) {
                touchLayoutContainer.setWidgetsPointerIcon(icon);

            }
        }
    }

    public final void hidePointer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !pointerHidden) {

            pointerHidden = true;
            PointerIconCompat icon = PointerIconCompat.getSystemIcon(this, PointerIconCompat.TYPE_ARROW);

            if (editorBackground != null) {
                ViewCompat.setPointerIcon(editorBackground, icon);

            }

            if (touchLayoutContainer != null) {
                touchLayoutContainer.setWidgetsPointerIcon(icon);

            }
        }
    }

    /**
     * Finishes the activity and marks the result as successful
     */
    @Override
    public void finish() {

        // Every exit path reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();

    }

    /** Detects changes to the device volume */
    public class VolumeObserver extends ContentObserver {

        /** Whether the audio is enabled or muted by the volume key **/
        public boolean audioEnabled = true;

        /** Context used to get the audio service **/
        public final Context context;

        /** Device volume value chosen by the user using the slider **/
        public int currentVolume;

        public VolumeObserver(Context context, Handler handler) {
            super(handler);

            this.context = context;

            AudioManager audio = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

            // Assume that when value is zero the audio is muted
            audioEnabled = currentVolume > 0;

        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();

        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

            // We only handle volume changes between zero and non-zero
            if (currentVolume > 0) {

                // Acts only on a change between zero and non-zero; changes between non-zero
                // volumes leave the audio player and the server alone.
                if (currentVolume > 0 != audioEnabled) {

                    audioEnabled = currentVolume > 0;
                    Crashlytics.log(4, TAG, "Audio enabled");

                    // Allocate the audio player, start it and register it as a data handler
                    if (getAudioPlayer(ConnectionActivity.this) == null) {

                        // The player is built, started and then registered, so it is running
                        // before packets reach it.
                        setAudioPlayer(ConnectionActivity.this, new AudioDecoder(ConnectionActivity.this));
                        getAudioPlayer(ConnectionActivity.this).start();
                        getWorkerRegistry(ConnectionActivity.this).addConsumer(getAudioPlayer(ConnectionActivity.this));

                    }

                    // Notify the server that audio packets must be sent again
                    if (getRmapClient(ConnectionActivity.this) != null) {

                        RmapConnection client = getRmapClient(ConnectionActivity.this);
                        ByteBuf buf = PooledByteBufAllocator.DEFAULT.buffer(1, 1);
                        buf.writeByte(1);

                        client.deliver(new RMAPMessage(RMAPMessage.MessageType.TOGGLE_AUDIO, 0, 1, buf));

                    }
                }
            } else if (currentVolume > 0 != audioEnabled) {

                Crashlytics.log(4, TAG, "Audio disabled");

                audioEnabled = currentVolume > 0;

                // Notify the server that audio packets are no longer needed
                if (getRmapClient(ConnectionActivity.this) != null) {

                    RmapConnection client = getRmapClient(ConnectionActivity.this);
                    ByteBuf buf = PooledByteBufAllocator.DEFAULT.buffer(1, 1);
                    buf.writeByte(0);

                    client.deliver(new RMAPMessage(RMAPMessage.MessageType.TOGGLE_AUDIO, 0, 1, buf));

                }

                // Unregister the audio player as a packet consumer and mark its thread as ready to die
                if (getAudioPlayer(ConnectionActivity.this) != null) {

                    getWorkerRegistry(ConnectionActivity.this).removeConsumer(getAudioPlayer(ConnectionActivity.this));

                    getAudioPlayer(ConnectionActivity.this).running = false;
                    setAudioPlayer(ConnectionActivity.this, null);

                }
            }
        }
    }
}

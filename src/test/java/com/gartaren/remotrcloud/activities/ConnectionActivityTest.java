package com.gartaren.remotrcloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.gartaren.remotrcloud.Host;
import id.skyegrid.skyegrid.R;
import com.gartaren.remotrcloud.models.ConnectionInitModel;
import com.gartaren.remotrcloud.views.ScalableVideoView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import app.media.SurfaceTextureHandler;
import streamserver.StreamServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectionActivityTest {
    private StreamServer server;
    private ConnectionActivity activity;

    @Before
    public void setUp() {
        Host.BACKEND.url();
        server = new StreamServer().start("127.0.0.1");
        System.setProperty("stream.udp.port", String.valueOf(server.udpPort()));
        // The device's decoders (the host's part): Robolectric's codecs, registered under a device name.
        addDecoder("c2.device.avc.decoder", MediaFormat.MIMETYPE_VIDEO_AVC);
        addDecoder("OMX.google.mp3.decoder", MediaFormat.MIMETYPE_AUDIO_MPEG);
    }

    @After
    public void tearDown() {
        if (activity != null) {
            activity.finish();
            Host.idleUntil(() -> true);
        }
        server.stop();
        ShadowMediaCodecList.reset();
        ShadowMediaCodec.clearCodecs();
    }

    private static void addDecoder(String name, String mime) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]);
        if (mime.startsWith("video/")) {
            capabilities.setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface});
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false)
                .setCapabilities(capabilities.build()).build());
        ShadowMediaCodec.addDecoder(mime, new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> out.put(in)));
    }

    /** Starts the stream screen with the intent that AwaitingActivity sends, and shows its surface. */
    private ConnectionActivity connect() {
        ConnectionInitModel data = new ConnectionInitModel();
        data.setAddress("127.0.0.1");
        data.setPort(server.tcpPort());
        data.setSessionToken("session-1");
        data.setGameId("moss-keep");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectionActivity.class)
                .putExtra("CONNECTION_DATA", new Gson().toJson(data, ConnectionInitModel.class))
                .putExtra("GAME_NAME", "Moss Keep")
                .putExtra("INTENT_LAUNCHED_FROM_REMOTE_APP", false)
                .putExtra("LOGIN_REQUIRED", false)
                .putExtra("BACKGROUND_URL", "");
        activity = (ConnectionActivity) Host.start(intent);
        ScalableVideoView view = activity.findViewById(R.id.fullscreen_content);
        ((SurfaceTextureHandler) ConnectionActivity.videoSession).onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        Host.idleUntil(() -> server.received(StreamServer.KEY_FRAME_REQUEST).size() > 0);
        return activity;
    }

    @Test
    public void connectsSwitchesToUdpAndDecodesFrames() {
        connect();
        Host.idleUntil(() -> server.udpActive() && server.received(StreamServer.UDP_ENABLE).size() > 0);
        server.sendImage(true);
        for (int i = 0; i < 5; i++) {
            server.sendImage(false);
        }
        Host.idleUntil(() -> ConnectionActivity.videoSession.decoder.frameCounter >= 6);
    }
}

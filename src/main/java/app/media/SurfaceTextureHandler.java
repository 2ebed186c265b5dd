/*
 * Ties a ScalableVideoView's texture lifecycle to a single VideoDecoder. When a texture first
 * becomes available, it wraps it in a Surface, builds the decoder on it, registers the decoder
 * with the message dispatcher and starts it. setView lets a replacement view adopt the saved
 * texture. Once a texture is saved, onSurfaceTextureDestroyed returns false so the view does not
 * release it.
 */
package app.media;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import app.di.DaggerAppComponent;
import app.net.MessageDispatcher;
import app.net.rmap.ConsumerRegistry;

import com.gartaren.remotrcloud.RemotrCloud;
import com.gartaren.remotrcloud.views.ScalableVideoView;

/**
 * Keeps the first available surface texture and puts it back when the view is replaced.
 * The video decoder renders into a surface created from that texture.
 */
public class SurfaceTextureHandler implements TextureView.SurfaceTextureListener
{

    public VideoDecoder decoder;
    public ConsumerRegistry sink;
    public VideoDecoder.Callback callback;
    public SurfaceTexture savedSurfaceTexture;
    public ScalableVideoView view;

    public SurfaceTextureHandler(ConsumerRegistry sink, VideoDecoder.Callback callback, ScalableVideoView view){
        ((DaggerAppComponent) RemotrCloud.getAppComponent()).mappingInjector.injectMembers(this);
        this.sink = sink;
        this.callback = callback;

        setView(view);
    }

    public void setView(ScalableVideoView view){
        this.view = view;
        this.view.setSurfaceTextureListener(this);

        // The saved texture is reattached only when the new view holds a different one.
        if(savedSurfaceTexture != null && this.view.getSurfaceTexture() != savedSurfaceTexture){
            String savedLog = "Using saved st=" + savedSurfaceTexture;
            this.view.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

        // Only the first non-null texture is kept, and later availability callbacks change
        // nothing.
        if(savedSurfaceTexture == null && surfaceTexture != null){
            savedSurfaceTexture = surfaceTexture;

            if (savedSurfaceTexture != null && decoder == null)  {
                Surface surface = new Surface(savedSurfaceTexture);
                decoder = new VideoDecoder(surface, callback);
                ((MessageDispatcher) sink).addConsumer(decoder);
                decoder.setPriority(7);
                // Set before start because VideoOutputTask exits when this flag is false.
                decoder.running3 = true;
                // The view starts at 1280x720 before any frame is decoded.
                view.setVideoSize(1280, 720);
                decoder.start();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // ignored
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the texture, so it survives for the
        // next view.
        return savedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // ignored
    }
}

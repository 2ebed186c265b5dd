/*
 * Glide request listener for the GameDetailsActivity header image: once the image is ready it
 * switches the header scroll helper to its transparent bar.
 */
package app.ui.listeners;

import android.graphics.drawable.Drawable;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

public class GameDetailsImageListener implements com.bumptech.glide.request.RequestListener {

    public final GameDetailsActivity activity;

    public GameDetailsImageListener(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // Returning false from both callbacks lets Glide carry on with its normal handling,
        // setting the resource or error drawable on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        final Drawable drawable = (Drawable) resource;
        activity.getHeaderScrollHelper().showTransparentBar();
        return false;
    }
}

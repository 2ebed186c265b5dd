/*
 * Glide listener that darkens the top category cover once it loads, by putting a colour filter on
 * the drawable before Glide shows it.
 */
package app.home.rows;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Darkens the top cover once it has been loaded.
 */
public class TopCoverTintListener implements RequestListener<Drawable> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves a failed load to Glide's normal failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Black at alpha 180 of 255, about 70% opaque, is laid over the image; returning false
        // lets Glide still put the drawable into the view.
        resource.setColorFilter(Color.argb(180, 0, 0, 0), PorterDuff.Mode.SRC_OVER);
        return false;
    }
}

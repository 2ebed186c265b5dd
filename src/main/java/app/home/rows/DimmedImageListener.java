/*
 * Glide request listener that darkens a loaded image by laying a translucent black color filter
 * over the drawable before Glide shows it.
 */
package app.home.rows;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DimmedImageListener implements RequestListener {

    public DimmedImageListener(CategoryAdapter categoryAdapter) {

    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide, such as showing any error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Alpha 180 of 255 puts roughly 71% black over the image. Returning false below still lets
        // Glide set the filtered drawable into the target.
        drawable.setColorFilter(Color.argb(180,0,0,0), PorterDuff.Mode.SRC_OVER);
        return false;
    }
}

package app.ui.listeners;

import android.graphics.drawable.Drawable;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

/**
 * Image load listener for the game details header.
 */
public class GameDetailsImageListener implements d.b.a.h.f_2 {

    public final GameDetailsActivity activity;

    public GameDetailsImageListener(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(d.b.a.d.b.y exception, Object model, d.b.a.h.a.h_2 target, boolean isFirstResource) {
        // Returning false lets the image library handle a failed load itself.
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, d.b.a.h.a.h_2 target, d.b.a.d.a_2 dataSource, boolean isFirstResource) {
        final Drawable drawable = (Drawable) resource;
        // The scroll helper is told the header image is loaded; false still lets the library set
        // the image.
        activity.getHeaderScrollHelper().onHeaderImageLoaded();
        return false;
    }
}

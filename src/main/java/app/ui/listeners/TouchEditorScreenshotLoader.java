/*
 * Once the game details reply arrives, loads the game's first screenshot into the touch editor's
 * background view with Glide.
 */
package app.ui.listeners;

import android.graphics.drawable.Drawable;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gartaren.remotrcloud.activities.TouchEditorActivity;
import com.gartaren.remotrcloud.models.GameDetailsModel;
import com.gartaren.remotrcloud.models.ScreenshotModel;

import java.util.List;

public class TouchEditorScreenshotLoader implements Response.Listener<GameDetailsModel> {

    public final TouchEditorActivity activity;

    public TouchEditorScreenshotLoader(final TouchEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GameDetailsModel response) {
        GameDetailsModel model = (GameDetailsModel) response;
        final List<ScreenshotModel> list = model.getScreenshots();
        // A null or empty screenshot list leaves nothing to load.
        if (list == null || list.size() <= 0) {
            return;
        }
        final ScreenshotModel screenshot;
        final String s;
        // A null first entry becomes an empty URL and exits at the next check, as a null or empty
        // URL does; entries after the first are never tried.
        if ((screenshot = list.get(0)) != null) {
            s = screenshot.getUrl();
        } else {
            s = "";
        }
        if (s == null || s.isEmpty()) {
            return;
        }
        // Load the first screenshot as the editor background.
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).asDrawable();
        requestBuilder.load(s).into(activity.background);
    }
}

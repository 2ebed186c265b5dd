/*
 * Gson type token for List<ScreenshotModel> used from the gallery; subclassing keeps the element
 * type that erasure would drop.
 */
package app.ui.listeners;

import com.google.gson.reflect.TypeToken;
import com.gartaren.remotrcloud.activities.GalleryActivity;
import com.gartaren.remotrcloud.models.ScreenshotModel;

import java.util.List;

public class ScreenshotListTypeToken extends TypeToken<List<ScreenshotModel>> {

    public ScreenshotListTypeToken(final GalleryActivity activity) {
        super();
    }
}

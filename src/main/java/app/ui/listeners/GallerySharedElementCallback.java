/*
 * Picks the view used for the gallery's shared-element transition, taking it by the fixed id from
 * the screenshots list of the receiver's activity.
 */
package app.ui.listeners;

import android.support.v4.app.SharedElementCallback;
import android.view.View;

import java.util.List;
import java.util.Map;

public class GallerySharedElementCallback extends SharedElementCallback {

    public final int id;
    public final LastViewedScreenshotReceiver receiver;

    public GallerySharedElementCallback(final LastViewedScreenshotReceiver receiver, final int id) {
        super();
        this.receiver = receiver;
        this.id = id;
    }

    @Override
    public void onMapSharedElements(final List<String> names, final Map<String, View> sharedElements) {
        // Clearing first leaves gallery_transition as the only possible entry; with 3 screenshots,
        // id 2 maps the third view and id 3 leaves the map empty.
        sharedElements.clear();
        if (id < receiver.activity.screenshots.size()) {
            sharedElements.put("gallery_transition", receiver.activity.screenshots.get(id));
        }
    }
}

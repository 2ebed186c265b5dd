/*
 * Forwards a debounced click on the gallery's previous control to GalleryActivity.onPrev, after
 * the Butter Knife base class has filtered out repeated clicks.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.GalleryActivity;
import com.gartaren.remotrcloud.activities.GalleryActivity_ViewBinding;

public class PrevButtonClickListener extends butterknife.internal.DebouncingOnClickListener {

    public final GalleryActivity activity;

    public PrevButtonClickListener(final GalleryActivity_ViewBinding galleryActivity_viewBinding, final GalleryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onPrev();
    }
}

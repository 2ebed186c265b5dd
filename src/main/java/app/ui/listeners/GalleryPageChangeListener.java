/*
 * Reacts to page selection in the gallery's ViewPager; the scroll callbacks are left empty.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;

import com.gartaren.remotrcloud.activities.GalleryActivity;

public class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {

    public final GalleryActivity activity;

    public GalleryPageChangeListener(final GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // On API 21 and up, a broadcast with action SCREENSHOT_LISTENER carries the pager's
        // current item as LAST_VIEWED_SCREENSHOT; below that, only the nav buttons are updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent("SCREENSHOT_LISTENER");
            intent.putExtra("LAST_VIEWED_SCREENSHOT", activity.viewPager.getCurrentItem());
            activity.sendBroadcast(intent);
        }
        // Runs on every API level, after any broadcast, with the position that was selected.
        GalleryActivity.updateNavButtons(activity, position);
    }
}

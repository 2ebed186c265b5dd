/*
 * Pager adapter that builds one GalleryPage fragment per screenshot. Each page gets the screenshot
 * and thumbnail URLs, plus the placeholder size fixed at construction, as arguments.
 */
package app.home.rows;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gartaren.remotrcloud.fragments.GalleryPage;
import com.gartaren.remotrcloud.models.ScreenshotModel;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ScreenshotPagerAdapter extends FragmentPagerAdapter {

    public List<ScreenshotModel> screenshots;
    public int placeholderWidth = 0;
    public int placeholderHeight = 0;

    public ScreenshotPagerAdapter(FragmentManager fm, List<ScreenshotModel> screenshotModels, int placeholderWidth, int placeholderHeight) {
        super(fm);
        screenshots = screenshotModels;
        this.placeholderWidth = placeholderWidth;
        this.placeholderHeight = placeholderHeight;
    }

    @Override
    public int getCount() {
        // The page count follows the list's size each time it is asked.
        return screenshots.size();
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is built on each call. FragmentPagerAdapter calls getItem only when no
        // fragment exists yet for a position, so pages already created keep the arguments they
        // started with.
        Bundle args = new Bundle();
        args.putString("SCREENSHOT_URL", screenshots.get(position).getUrl());
        args.putString("THUMBNAIL_URL", screenshots.get(position).getThumbUrl());
        args.putInt("PLACEHOLDER_WIDTH", placeholderWidth);
        args.putInt("PLACEHOLDER_HEIGHT", placeholderHeight);

        Fragment fr = new GalleryPage();
        fr.setArguments(args);

        return fr;
    }
}

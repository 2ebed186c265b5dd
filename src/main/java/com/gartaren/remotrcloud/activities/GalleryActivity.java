/*
 * Activity that rebuilds the screenshot list from a JSON intent extra, shows it in a ViewPager
 * starting at the selected index, and keeps the previous and next buttons in step with the current
 * page. The views are bound before the intent is read, and the unbinder is released in onDestroy.
 */
package com.gartaren.remotrcloud.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartaren.remotrcloud.models.ScreenshotModel;

import app.home.rows.ScreenshotPagerAdapter;
import app.ui.listeners.BaseCloudActivity;
import app.ui.listeners.GalleryPageChangeListener;
import app.ui.listeners.ScreenshotListTypeToken;

import id.skyegrid.skyegrid.R;

import java.util.List;

/**
 * Full-screen pager over a game's screenshots, opened on the one tapped in the details screen.
 */
public class GalleryActivity extends BaseCloudActivity {

    public ViewPager viewPager;
    public View prevButton;
    public View nextButton;

    public List<ScreenshotModel> screenshots;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        unbinder = ButterKnife.bind(this);

        // The type token lets Gson build a List of ScreenshotModel items from the JSON string.
        screenshots = gson.fromJson(getIntent().getStringExtra("SCREENSHOT_LIST"), new ScreenshotListTypeToken(this).getType());
        // Missing extras default to 0, which means the first screenshot and zero placeholder
        // sizes.
        int selected = getIntent().getIntExtra("SELECTED_SCREENSHOT", 0);
        viewPager.setAdapter(new ScreenshotPagerAdapter(getSupportFragmentManager(), screenshots,
                getIntent().getIntExtra("PLACEHOLDER_WIDTH", 0), getIntent().getIntExtra("PLACEHOLDER_HEIGHT", 0)));
        // The item is selected after the adapter is set, because a ViewPager without an adapter
        // ignores the move.
        viewPager.setCurrentItem(selected);
        viewPager.addOnPageChangeListener(new GalleryPageChangeListener(this));
        // The page listener was added after the initial move, so it was not notified of it. The
        // buttons are therefore updated by hand here for the starting page.
        updateNavButtons(this, selected);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public void onBack() {
        // Finishes after any shared element return transition instead of closing at once.
        supportFinishAfterTransition();
    }

    public void onNext() {
        // ViewPager keeps the index in range, so pressing next on the last page or previous on the
        // first stays put.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    public void onPrev() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    /** The previous button hides on the first screenshot, the next button on the last. */
    public static void updateNavButtons(GalleryActivity activity, int position) {
        activity.prevButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        // With 5 screenshots, position 4 fails the check 4 < 4 and next is hidden. An empty list
        // gives 0 < -1, which hides next as well. INVISIBLE keeps the buttons' space, so the
        // layout does not shift.
        activity.nextButton.setVisibility(position < activity.screenshots.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }
}

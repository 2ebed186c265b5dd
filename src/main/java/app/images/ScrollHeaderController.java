/*
 * Drives a collapsing header over a NestedScrollView. Each scroll shifts the header image at half
 * speed. When the header's bottom crosses the action bar's height, the bar switches between
 * transparent and opaque using reusable 200 ms color animators. barShown records which side was
 * reached last, so each crossing starts only one transition. If animateTitle is set, the title
 * color and the headerView alpha are animated at the same time through the updater classes.
 */
package app.images;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import app.util.Dimens;
import id.skyegrid.skyegrid.R;

public class ScrollHeaderController implements NestedScrollView.OnScrollChangeListener {

    /**
     * First child of the header container; the parallax offset moves it.
     */
    public View headerImage;

    public ViewGroup headerContainer;

    /**
     * Read from the container on a scroll while still 0, because the height is 0 until layout.
     */
    public int headerHeight;

    public NestedScrollView scrollView;

    public ActionBar actionBar;

    /**
     * Fetched lazily the same way as headerHeight.
     */
    public int actionBarHeight;

    /**
     * Set true when scrolling up turns the bar transparent and false when scrolling down turns it
     * opaque, so one crossing fires one transition.
     */
    public boolean barShown = true;

    public boolean animateTitle = false;

    public final int opaqueColor;

    public final int transparentColor;

    /**
     * Built once and reused for every transition; start() runs each from its own start color.
     */
    public ValueAnimator toOpaqueAnimator;

    public ValueAnimator toTransparentAnimator;

    // Faded together with the title when animateTitle is set
    public View headerView;

    public ScrollHeaderController(ActionBar actionBar, ViewGroup headerContainer, NestedScrollView container) {
        this.actionBar = actionBar;
        this.headerContainer = headerContainer;
        // The container must have a first child; it becomes the parallax image.
        this.headerImage = headerContainer.getChildAt(0);
        this.scrollView = container;
        // Colors
        this.opaqueColor = ResourcesCompat.getColor(scrollView.getResources(), R.color.action_bar_color, null);
        this.transparentColor = ResourcesCompat.getColor(scrollView.getResources(), R.color.transparent, null);
        // Listener
        this.scrollView.setOnScrollChangeListener(this);
        // Prepare appearing animations

        this.toTransparentAnimator = createColorAnimator(this.opaqueColor, this.transparentColor);
        // Both animators send their frames to this.actionBar through ActionBarColorUpdater.
        this.toOpaqueAnimator = createColorAnimator(this.transparentColor, this.opaqueColor);

        // Starts with the opaque color, with no animation.
        this.setBarOpaque(false);
    }

    /**
     * Builds a 200 ms ARGB-interpolated animator whose frames become the bar background.
     */
    public final ValueAnimator createColorAnimator(int start, int end) {
        ValueAnimator animation = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
        animation.addUpdateListener(new ActionBarColorUpdater(this));
        animation.setDuration(200);
        animation.setStartDelay(0);

        return animation;
    }

    public void hideTitle() {
        if (this.actionBar != null && this.actionBar.getTitle() != null) {
            Spannable title = new SpannableString(this.actionBar.getTitle());
            // Color 0 is fully transparent, so the title keeps its place but is invisible; the
            // span covers the whole title.
            title.setSpan(new ForegroundColorSpan(0), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            this.actionBar.setTitle(title);
        }
    }

    public void showTransparentBar() {
        setBarTransparent(true);
    }

    public void setBarOpaque(boolean animate) {

        // 4 dp of elevation gives the opaque bar a shadow, which the transparent state removes by
        // setting 0.
        this.actionBar.setElevation(Dimens.dpToPx(4));

        if (animate) {
            // With animation, the color moves from transparent to opaque over 200 ms; without it,
            // the color switches at once.
            this.toOpaqueAnimator.start();
        } else {
            this.actionBar.setBackgroundDrawable(new ColorDrawable(this.opaqueColor));
        }
    }

    public void setBarTransparent(boolean animate) {

        this.actionBar.setElevation(0);

        if (animate) {
            this.toTransparentAnimator.start();
        } else {
            this.actionBar.setBackgroundDrawable(new ColorDrawable(this.transparentColor));
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (headerHeight == 0) {
            // Fetched again on each scroll while the stored value is still 0.
            headerHeight = headerContainer.getHeight();
        }
        ;

        if (actionBarHeight == 0) {
            actionBarHeight = actionBar.getHeight();
        }
        ;

        // The image moves down by half the scroll distance; e.g. scrollY 300 shifts it 150 px, so
        // it seems to scroll at half speed.
        headerImage.setTranslationY(scrollY * 0.5f);

        int[] location = new int[]{0, 0};

        headerContainer.getLocationOnScreen(location);

        actionBar.getHideOffset();

        // Screen y of the header's bottom edge; e.g. a top at -250 with height 300 gives 50, which
        // is compared with the bar height.
        int bottom = location[1] + headerHeight;

        // Equal scrollY values, as in horizontal-only changes, match neither branch and change
        // nothing.
        if (scrollY < oldScrollY) {
            // Scrolled Up
            if (bottom >= actionBarHeight && !barShown) {
                // Show action bar
                setBarTransparent(true);
                // Flipping the flag stops further upward scrolls from restarting the transition.
                barShown = true;
                if (this.animateTitle) {
                    // Opaque white to fully transparent white, so the title fades out as the
                    // header comes back.
                    Integer colorFrom = Color.parseColor("#FFFFFFFF");
                    Integer colorTo = Color.parseColor("#00FFFFFF");
                    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                    colorAnimation.addUpdateListener(new TitleFadeOutUpdater(this));
                    colorAnimation.setDuration(200);
                    colorAnimation.setStartDelay(0);
                    colorAnimation.start();
                    // The header view fades in at the same 200 ms pace as the title color.
                    ValueAnimator fadeInAnimation = ValueAnimator.ofFloat(0f, 1f);
                    fadeInAnimation.addUpdateListener(new HeaderFadeInUpdater(this));
                    fadeInAnimation.setDuration(200);
                    fadeInAnimation.setStartDelay(0);
                    fadeInAnimation.start();
                }
            }
        } else if (scrollY > oldScrollY) {
            // Scrolled Down
            if (bottom < actionBarHeight) {
                // Hide action bar
                if (barShown) {
                    // Happens once per crossing: while barShown is false, scrolling further down
                    // does not start the transition again.
                    setBarOpaque(true);
                    barShown = false;
                    if (this.animateTitle) {
                        Integer colorFrom = Color.parseColor("#FFFFFFFF");
                        Integer colorTo = Color.parseColor("#00FFFFFF");
                        // The arguments are in the opposite order to the upward branch, so the
                        // title goes from transparent to opaque white.
                        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorTo, colorFrom);
                        colorAnimation.addUpdateListener(new TitleFadeInUpdater(this));
                        colorAnimation.setDuration(200);
                        colorAnimation.setStartDelay(0);
                        colorAnimation.start();
                        // The header view fades out while the opaque bar takes over.
                        ValueAnimator fadeOutAnimation = ValueAnimator.ofFloat(1f, 0f);
                        fadeOutAnimation.addUpdateListener(new HeaderFadeOutUpdater(this));
                        fadeOutAnimation.setDuration(200);
                        fadeOutAnimation.setStartDelay(0);
                        fadeOutAnimation.start();
                    }
                }
            }
        }
    }

}

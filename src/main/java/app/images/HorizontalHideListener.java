/*
 * When the hide animation ends, clears focus from the list and sets it to GONE so it takes no
 * layout space; start and repeat events are ignored.
 */
package app.images;

import android.view.View;
import android.view.animation.Animation;

import com.gartaren.remotrcloud.views.HorizontalListView;

public class HorizontalHideListener implements Animation.AnimationListener {

    public final HorizontalListView listView;

    public HorizontalHideListener(HorizontalListView view) {
        this.listView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Focus is released before the view is removed from layout.
        this.listView.clearFocus();
        this.listView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}

/*
 * Handles a tap on a screenshot in the game-details screen, after ButterKnife's debounce check. It
 * passes the tapped view to onScreenshotSelected so the activity can tell which screenshot was
 * chosen.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.activities.GameDetailsActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class ScreenshotClickListener2 extends DebouncingOnClickListener {
    public final GameDetailsActivity activity;

    public ScreenshotClickListener2(GameDetailsActivity_ViewBinding target, GameDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onScreenshotSelected(view);
    }
}

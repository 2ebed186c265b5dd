/*
 * Click listener that forwards a debounced click to the game details activity's refresh action;
 * the view binding argument is not kept.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.activities.GameDetailsActivity_ViewBinding;

public class GameDetailsRefreshClickListener extends DebouncingOnClickListener {
    public final GameDetailsActivity activity;

    public GameDetailsRefreshClickListener(GameDetailsActivity_ViewBinding binding, GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // The base class filters rapid repeat clicks before doClick runs.
        this.activity.refresh();
    }
}

/*
 * Handles a tap on the back control of the game-details screen, after ButterKnife's debounce
 * check. It calls the activity's onBackPressed, so it acts like the system back button. The
 * binding argument is not stored.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.activities.GameDetailsActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class BackPressedClickListener extends DebouncingOnClickListener {
    public final GameDetailsActivity activity;

    public BackPressedClickListener(GameDetailsActivity_ViewBinding target, GameDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onBackPressed();
    }
}

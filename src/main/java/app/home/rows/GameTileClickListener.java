/*
 * Click handler for a dashboard game tile that opens the details screen for whichever game the
 * tile's holder holds when the tile is clicked.
 */
package app.home.rows;

import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.adapters.DashboardListAdapter;

public class GameTileClickListener implements View.OnClickListener {

    public final View tileView;
    public final DashboardListAdapter.GameTileViewHolder holder;

    public GameTileClickListener(DashboardListAdapter.GameTileViewHolder holder, View tileView) {

        this.holder = holder;
        this.tileView = tileView;
    }

    @Override
    public void onClick(View v) {
        // holder.game is read at click time, so rebinding the holder to another game changes which
        // game opens. The tile's own context is used to start the activity.
        GameDetailsActivity.start(tileView.getContext(), holder.game.getId(), holder.game.getName(), holder.game.getCoverUrl(), false, holder.game.getState());
    }
}

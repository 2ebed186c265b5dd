/*
 * Click handler that opens the details screen for one dashboard game, using the context of the
 * view that was clicked.
 */
package app.home.rows;

import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.adapters.DashboardAdapter;
import com.gartaren.remotrcloud.models.DashboardGameModel;

public class DashboardGameClickListener implements View.OnClickListener {

    public final DashboardGameModel game;

    public DashboardGameClickListener(DashboardAdapter adapter, DashboardGameModel game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // Id, name, cover URL and state are read from the model when the click happens, so later
        // changes to the model are reflected.
        GameDetailsActivity.start(v.getContext(), game.getId(), game.getName(), game.getCoverUrl(), false, game.getState());
    }
}

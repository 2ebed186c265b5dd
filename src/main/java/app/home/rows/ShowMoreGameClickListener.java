/*
 * Click handler that opens the details screen for one game listed on the show-more screen.
 */
package app.home.rows;

import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.adapters.ShowMoreAdapter;
import com.gartaren.remotrcloud.models.GameModel;

public class ShowMoreGameClickListener implements View.OnClickListener {

    public final ShowMoreAdapter adapter;
    public final GameModel game;

    public ShowMoreGameClickListener(ShowMoreAdapter adapter, GameModel game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // Starts the activity from the adapter's context and reads the game's fields from the
        // model when the click happens.
        GameDetailsActivity.start(adapter.context, game.getId(), game.getName(), game.getCoverUrl(), false, game.getState());
    }
}

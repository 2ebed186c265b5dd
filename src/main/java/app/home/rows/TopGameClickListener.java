/*
 * Click handler for the top half of a game pair: on click it opens the game details screen with
 * that game's id, name and cover URL, using the adapter's context.
 */
package app.home.rows;

import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.models.GameModel;

public class TopGameClickListener implements View.OnClickListener {
    private final GameModel top;
    private final GameAdapter adapter;

    public TopGameClickListener(GameAdapter adapter, GameModel top) {
        this.top = top;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GameDetailsActivity.start(
            this.adapter.context,
            this.top.getId(),
            this.top.getName(),
            this.top.getCoverUrl(),
            false
        );
    }
}

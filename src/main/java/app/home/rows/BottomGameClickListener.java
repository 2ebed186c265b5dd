/*
 * Click handler for the bottom half of a game pair: on click it opens the game details screen with
 * that game's id, name and cover URL, using the adapter's context.
 */
package app.home.rows;

import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.models.GameModel;

public class BottomGameClickListener implements View.OnClickListener {
    private final GameModel bottom;
    private final GameAdapter adapter;

    public BottomGameClickListener(GameAdapter adapter, GameModel bottom) {
        this.bottom = bottom;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GameDetailsActivity.start(
            this.adapter.context,
            this.bottom.getId(),
            this.bottom.getName(),
            this.bottom.getCoverUrl(),
            false
        );
    }
}

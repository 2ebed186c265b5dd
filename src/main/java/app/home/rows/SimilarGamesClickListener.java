/*
 * Click handler for a similar-game entry. When the adapter has a listener, it opens that game's
 * details screen from the listener's activity and then finishes that activity.
 */
package app.home.rows;

import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.adapters.SimilarGamesAdapter;
import com.gartaren.remotrcloud.models.GameModel;

import app.ui.listeners.SimilarGamesCallback;

public class SimilarGamesClickListener implements View.OnClickListener {

    public final SimilarGamesAdapter adapter;
    public final GameModel game;

    public SimilarGamesClickListener(SimilarGamesAdapter adapter, GameModel game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The adapter's listener must be a SimilarGamesCallback; any other type makes this
            // cast throw.
            SimilarGamesCallback handler = (SimilarGamesCallback) adapter.listener;
            // Opens the selected game in place of the current details screen
            if (!handler.activity.isDestroyed() && !handler.activity.isFinishing()) {
                GameDetailsActivity.start(handler.activity, game.getId(), game.getName(), game.getCoverUrl(), false,
                        game.getState());
                // The new screen is started before finish, while the current activity is still
                // alive and passed the check above.
                handler.activity.finish();
            }
        }
    }
}

/*
 * Ties one omnibox game to a click handler that hands that game back to the adapter through
 * notifyItemClick on every click.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.OmniboxAdapter;
import com.gartaren.remotrcloud.models.GameModel;

public class OmniboxClickListener2 implements View.OnClickListener {
    public final OmniboxAdapter adapter;
    public final GameModel game;

    public OmniboxClickListener2(OmniboxAdapter adapter, GameModel game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyItemClick(game);
    }
}

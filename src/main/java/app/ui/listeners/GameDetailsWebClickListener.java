/*
 * Opens WebPageActivity on the URL given at construction, with the create-in-game-account string
 * as its title.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.activities.WebPageActivity;

import id.skyegrid.skyegrid.R;

public class GameDetailsWebClickListener implements View.OnClickListener {

    public final GameDetailsActivity activity;
    public final String url;

    public GameDetailsWebClickListener(GameDetailsActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        final Intent webActivity = new Intent(activity, WebPageActivity.class);
        // The url goes through exactly as stored, so a null url travels as a null extra.
        webActivity.putExtra("PARAMETER_URL", url);
        // The title is resolved from resources at click time, so it follows the locale in effect
        // then.
        webActivity.putExtra("TITLE", activity.getString(R.string.create_in_game_account));
        activity.startActivity(webActivity);
    }
}

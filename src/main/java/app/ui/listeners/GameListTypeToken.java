/*
 * Gson type token for a list of game models, so Gson can parse a JSON array into a generically
 * typed List.
 */
package app.ui.listeners;

import com.google.gson.reflect.TypeToken;
import com.gartaren.remotrcloud.activities.ActionBarActivity;
import com.gartaren.remotrcloud.models.GameModel;

import java.util.List;

public class GameListTypeToken extends TypeToken<List<GameModel>> {
    @SuppressWarnings("unused")
    public GameListTypeToken(ActionBarActivity activity) {}
}

/*
 * Gson type token that keeps the full List of game models type at runtime, which a plain class
 * literal loses to erasure.
 */
package app.ui.listeners;

import com.google.gson.reflect.TypeToken;
import com.gartaren.remotrcloud.activities.ActionBarActivity;
import com.gartaren.remotrcloud.models.GameModel;

import java.util.List;

public class GameModelListToken extends TypeToken<List<GameModel>> {
    @SuppressWarnings("unused")
    public GameModelListToken(ActionBarActivity activity) {}
}

/*
 * Timer task that asks the server for a game session. It uses the game token from a stored
 * start-game response and the auth token read at run time, with the waiting activity as both
 * success and error listener.
 */
package app.ui.listeners;

import com.android.volley.Request;
import com.gartaren.remotrcloud.activities.AwaitingActivity;
import com.gartaren.remotrcloud.models.StartGameResponseModel;

import java.util.TimerTask;

public class StartGameTask extends TimerTask {
    public final AwaitingActivity owner;
    public final StartGameResponseModel response;

    public StartGameTask(AwaitingActivity awaitingActivity, StartGameResponseModel startGameResponseModel) {
        this.owner = awaitingActivity;
        this.response = startGameResponseModel;
    }

    @Override
    public void run() {
        Request<?> gameSession = this.owner.gameApi.getGameSession(this.response.getGameToken(), this.owner.sessionManager2.getAuthToken(), this.owner, this.owner);
        // The tag lets session requests from this screen be cancelled together.
        gameSession.setTag("AwaitingActivity");
        ((BaseCloudActivity) this.owner).sessionManager.add(gameSession);
    }
}

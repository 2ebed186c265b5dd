/*
 * Volley success listener for UserAccountActivity's Steam player summaries request: it finds the
 * player whose Steam id equals the one given at construction and stores and shows that player's
 * persona name.
 */
package app.ui.listeners;

import com.android.volley.Response;

import com.gartaren.remotrcloud.activities.UserAccountActivity;
import com.gartaren.remotrcloud.models.SteamPlayer;
import com.gartaren.remotrcloud.models.SteamPlayerSummariesResponse;

public class SteamPlayerResponseListener implements Response.Listener<SteamPlayerSummariesResponse> {

    public final UserAccountActivity activity;
    public final String steamId;

    public SteamPlayerResponseListener(final UserAccountActivity activity,
                                       final String steamId) {
        this.activity = activity;
        this.steamId = steamId;
    }

    @Override
    public void onResponse(SteamPlayerSummariesResponse response) {

        // Nothing is updated while the activity is finishing.
        if (!activity.isFinishing()) {
            // A null response, inner response or player list leaves both the session and the
            // screen untouched.
            if (response != null && response.getResponse() != null
                    && response.getResponse().getPlayers() != null) {
                for (SteamPlayer player : response.getResponse().getPlayers()) {
                    // Each matching entry is applied, so if the list holds the same id twice the
                    // last one's name is what remains.
                    if (player.getSteamId().equals(steamId)) {
                        activity.userSession.setSteamPersona(player.getPersonaName());
                        activity.steamName.setText(player.getPersonaName());
                    }
                }
            }
        }
    }
}

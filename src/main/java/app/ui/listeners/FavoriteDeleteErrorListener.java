/*
 * Reports a failed request to remove a game from favorites with a short toast. The error details
 * are not shown to the user.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.activities.GameDetailsActivity;

import id.skyegrid.skyegrid.R;

public class FavoriteDeleteErrorListener implements Response.ErrorListener {

    public final GameDetailsActivity activity;

    public FavoriteDeleteErrorListener(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError reqError) {
        reqError.toString();
        // The application context keeps the toast from holding on to the activity.
        Toast.makeText(activity.getApplicationContext(), R.string.delete_from_fav_error, Toast.LENGTH_SHORT).show();
    }
}

/*
 * On a failed favorites request, shows a short toast with the add-to-favorites error text.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

import id.skyegrid.skyegrid.R;

public class FavoriteErrorCallback implements com.android.volley.Response.ErrorListener {
    public final GameDetailsActivity activity;

    public FavoriteErrorCallback(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final com.android.volley.VolleyError x) {
        x.toString();
        // The toast is built from the application context rather than directly from the activity.
        Toast.makeText(activity.getApplicationContext(), R.string.add_to_fav_error, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Volley error listener for the show-more screen that replaces the content with the "check
 * internet" error, whatever the failure was.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.activities.ShowMoreActivity;

import id.skyegrid.skyegrid.R;

public class ShowMoreNetworkErrorCallback implements Response.ErrorListener {
    public final ShowMoreActivity activity;

    public ShowMoreNetworkErrorCallback(ShowMoreActivity showMoreActivity) {
        this.activity = showMoreActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ShowMoreActivity.getStateManager(this.activity).showError(this.activity.getString(R.string.error_check_internet));
    }
}

/*
 * Volley error handler for the show-more list. It ignores the error's details and always shows the
 * check-internet message in the state view's error state.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ShowMoreActivity;

import id.skyegrid.skyegrid.R;

public class ShowMoreNetworkErrorListener implements com.android.volley.Response.ErrorListener {
    public final ShowMoreActivity activity;

    public ShowMoreNetworkErrorListener(ShowMoreActivity showMoreActivity) {
        this.activity = showMoreActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        ShowMoreActivity.getStateManager(this.activity).showError(this.activity.getString(R.string.error_check_internet));
    }
}

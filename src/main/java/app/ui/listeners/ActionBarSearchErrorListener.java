/*
 * Handles a failed search-related request. It points the search view's click listener back at the
 * activity and shows a short toast asking the user to check the connection.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gartaren.remotrcloud.activities.ActionBarActivity;

import id.skyegrid.skyegrid.R;

public class ActionBarSearchErrorListener implements Response.ErrorListener {

    public final ActionBarActivity activity;

    public ActionBarSearchErrorListener(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError reqError) {
        // With the activity set again, a later tap on the search icon reaches the activity's
        // handler.
        activity.getSearchView().setOnSearchClickListener(activity);
        Toast.makeText(activity, R.string.error_please_check_internet, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Completes a mapping save on the game details screen once the reply arrives. It confirms with a
 * toast, makes the screen's focusable views usable again, sets the header bar transparent and
 * hides the loading indicator.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.models.DefaultResponseModel;

import id.skyegrid.skyegrid.R;

public class GameDetailsMappingSavedListener implements Response.Listener<DefaultResponseModel> {
    public final GameDetailsActivity activity;

    public GameDetailsMappingSavedListener(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(DefaultResponseModel response) {
        Toast.makeText(activity, R.string.gamepad_mapping_saved, Toast.LENGTH_SHORT).show();
        activity.enableFocusables();
        activity.getHeaderScrollHelper().setBarTransparent(true);
        activity.loading.setVisibility(View.GONE);
    }
}

package app.ui.listeners;

import android.widget.Toast;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

import id.skyegrid.skyegrid.R;

public class FavoriteErrorCallback implements d.a.c.t.a_2 {
    public final GameDetailsActivity activity;

    public FavoriteErrorCallback(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(final d.a.c.x x) {
        x.toString();
        // The error detail is not shown; the user sees only a short generic toast.
        Toast.makeText(activity.getApplicationContext(), R.string.add_to_fav_error, Toast.LENGTH_SHORT).show();
    }
}

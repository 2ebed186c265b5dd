/*
 * Glide target that receives an image decoded at a fixed width and height and uses it as the icon
 * of a home-screen shortcut for the game shown in the activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.Bitmap;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;

public class GameShortcutTarget extends com.bumptech.glide.request.target.SimpleTarget {

    public final GameDetailsActivity activity;

    public GameShortcutTarget(final GameDetailsActivity activity, final int width, final int height) {
        super(width, height);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        // No shortcut is made when the activity is destroyed or finishing, no game details are
        // loaded, or the bitmap is null.
        if (activity.isDestroyed() || activity.isFinishing() || GameDetailsActivity.getGameDetails(activity) == null || bitmap == null) {
            return;
        }
        // Any exception thrown while building or sending the broadcast is dropped, so a failure
        // leaves no shortcut and reports nothing.
        try {
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // The launcher broadcast carries the name, the icon and a launch intent; duplicate set
            // to false asks the launcher not to add a second shortcut with the same name.
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", GameDetailsActivity.getGameDetails(activity).getName());
            shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
            // Tapping the shortcut reopens GameDetailsActivity with the game's id, name and state,
            // and with AUTOSTART_GAME set to true.
            Intent intent = new Intent(activity, GameDetailsActivity.class);
            intent.putExtra("GAME_ID", GameDetailsActivity.getGameDetails(activity).getId());
            intent.putExtra("GAME_NAME", GameDetailsActivity.getGameDetails(activity).getName());
            intent.putExtra("GAME_STATE", GameDetailsActivity.getGameDetails(activity).getState());
            intent.putExtra("AUTOSTART_GAME", true);
            shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
            activity.sendBroadcast(shortcutIntent);
        }
        catch (Exception ignored2) {}
    }
}

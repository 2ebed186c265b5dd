/*
 * Handles a tap on a category in the game-details screen. It opens the show-more list filtered to
 * that category, using the name given when the listener was built.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.activities.ShowMoreActivity;

public class CategoryClickListener implements View.OnClickListener {
    public final String categoryName;
    public final GameDetailsActivity owner;

    public CategoryClickListener(GameDetailsActivity gameDetailsActivity, String str) {
        this.owner = gameDetailsActivity;
        this.categoryName = str;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner, ShowMoreActivity.class);
        // The receiving screen must read the same "Mode" and "CategoryName" keys; the enum is
        // passed as a Serializable extra.
        intent.putExtra("Mode", ShowMoreActivity.Mode.CATEGORY);
        intent.putExtra("CategoryName", this.categoryName);
        this.owner.startActivity(intent);
    }
}

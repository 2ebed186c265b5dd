/*
 * Click handler that hides the in-game menu it was built with, whichever view was clicked.
 */
package app.images;

import android.view.View;

import com.gartaren.remotrcloud.views.InGameMenuView;

public class InGameMenuCloseListener implements View.OnClickListener {

    public final InGameMenuView menuView;

    public InGameMenuCloseListener(InGameMenuView view) {
        this.menuView = view;
    }

    @Override
    public void onClick(View v) {
        this.menuView.hide();
    }
}

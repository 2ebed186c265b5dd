/*
 * Click handler that hides the given in-game menu, whichever view was clicked.
 */
package app.images;

import android.view.View;

import com.gartaren.remotrcloud.views.InGameMenuView;

public class InGameMenuDismissListener implements View.OnClickListener {

    public final InGameMenuView menuView;

    public InGameMenuDismissListener(InGameMenuView view) {
        this.menuView = view;
    }

    @Override
    public void onClick(View v) {
        this.menuView.hide();
    }
}

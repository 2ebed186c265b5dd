/*
 * Forwards a debounced click from the info popup's button to InfoPopupActivity.onButtonClick; a
 * click reaches doClick only after the Butter Knife base class has filtered out repeats.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.InfoPopupActivity;
import com.gartaren.remotrcloud.activities.InfoPopupActivity_ViewBinding;

public class ButtonClickListener extends butterknife.internal.DebouncingOnClickListener {

    public final InfoPopupActivity activity;

    public ButtonClickListener(final InfoPopupActivity_ViewBinding infoPopupActivity_viewBinding, final InfoPopupActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onButtonClick();
    }
}

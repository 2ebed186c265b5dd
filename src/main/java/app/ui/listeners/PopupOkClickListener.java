/*
 * Debounced Butter Knife click handler that forwards each accepted click to PopupActivity.ok();
 * clicks arriving together are collapsed into one, and the view binding argument is not kept.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.PopupActivity;
import com.gartaren.remotrcloud.activities.PopupActivity_ViewBinding;

public class PopupOkClickListener extends butterknife.internal.DebouncingOnClickListener {

    public final PopupActivity activity;

    public PopupOkClickListener(PopupActivity_ViewBinding popupActivity_viewBinding, PopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.ok();
    }
}

/*
 * Handles a tap on the dismiss control of a popup screen. After ButterKnife's debounce check it
 * calls the activity's dismiss. The binding argument is not stored.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.PopupActivity;
import com.gartaren.remotrcloud.activities.PopupActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class PopupDismissClickListener extends DebouncingOnClickListener {
    public final PopupActivity activity;

    public PopupDismissClickListener(PopupActivity_ViewBinding target, PopupActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.activity.dismiss();
    }
}

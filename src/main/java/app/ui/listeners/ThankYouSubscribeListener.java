/*
 * Forwards a debounced click to ThankYouActivity.subscribe; the Butter Knife base class filters
 * out repeated clicks before doClick runs.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.ThankYouActivity;
import com.gartaren.remotrcloud.activities.ThankYouActivity_ViewBinding;

public class ThankYouSubscribeListener extends DebouncingOnClickListener {

    public final ThankYouActivity activity;

    public ThankYouSubscribeListener(final ThankYouActivity_ViewBinding thankYouActivity_viewBinding, final ThankYouActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.subscribe();
    }
}

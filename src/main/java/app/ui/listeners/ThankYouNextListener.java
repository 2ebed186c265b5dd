/*
 * Butter Knife click binding that forwards a debounced click to ThankYouActivity.next; the view
 * binding argument is not stored.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.ThankYouActivity;
import com.gartaren.remotrcloud.activities.ThankYouActivity_ViewBinding;

public class ThankYouNextListener extends DebouncingOnClickListener {
    public final ThankYouActivity activity;

    public ThankYouNextListener(ThankYouActivity_ViewBinding thankYouActivity_ViewBinding, ThankYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.next();
    }
}

/*
 * Butter Knife debounced click handler that starts the ping test on PingTestActivity;
 * DebouncingOnClickListener drops clicks that arrive together, so they do not call startTest
 * twice. The view binding argument is not stored.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.PingTestActivity;
import com.gartaren.remotrcloud.activities.PingTestActivity_ViewBinding;

public class PingTestStartClickListener extends DebouncingOnClickListener {

    public final PingTestActivity activity;

    public PingTestStartClickListener(PingTestActivity_ViewBinding viewBinding, final PingTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.startTest();
    }
}

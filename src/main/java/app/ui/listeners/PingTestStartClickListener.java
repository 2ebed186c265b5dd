package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.PingTestActivity;
import com.gartaren.remotrcloud.activities.PingTestActivity_ViewBinding;

/**
 * Starts the ping test when its button is clicked.
 */
public class PingTestStartClickListener extends c.a.b_2 {

    public final PingTestActivity activity;

    public PingTestStartClickListener(PingTestActivity_ViewBinding viewBinding, final PingTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void W(View v) {
        activity.startTest();
    }
}

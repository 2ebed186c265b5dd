/*
 * Leaves PingTestActivity for RegisterActivity: the intent is built from the stored context but
 * started from the activity, which is then finished so back navigation does not return to the ping
 * test.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gartaren.remotrcloud.activities.PingTestActivity;
import com.gartaren.remotrcloud.activities.RegisterActivity;

public class RegisterClickListener implements View.OnClickListener {

    public final PingTestActivity activity;
    public final Context context;

    public RegisterClickListener(final PingTestActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(context, RegisterActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

package app.ui.listeners;

import com.gartaren.remotrcloud.activities.TouchScreenMappingActivity;
import com.gartaren.remotrcloud.views.CustomKeyboard;

public class TouchScreenKeyCallback implements CustomKeyboard.SingleKeyCallback {

    public final TouchScreenMappingActivity activity;

    public TouchScreenKeyCallback(TouchScreenMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyEntered(String text, int keyCode, int screenWidth) {
        // A key code of -1000 assigns nothing
        if (-1000 != keyCode) {
            // Assign the key to the selected button
            TouchScreenMappingActivity.assignButtonFor(activity, TouchScreenMappingActivity.getSelectedButton(activity), keyCode);
        }
        // Hide the keyboard
        TouchScreenMappingActivity.hideKeyboardHint(activity);
    }
}

/*
 * Broadcast receiver that forwards HDMI plug events to the service's HDMI listener. It marks the
 * listener connected or disconnected from the intent's state extra, and ignores other actions.
 */
package app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gartaren.remotrcloud.service.BackgroundService;

public class HdmiReceiver extends BroadcastReceiver {
    public final BackgroundService service;

    public HdmiReceiver(BackgroundService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.HDMI_PLUGGED".equals(intent.getAction())) {
            // A missing state extra reads as false and so counts as unplugged.
            if (intent.getBooleanExtra("state", false)) {
                BackgroundService.getHdmiListener(this.service).setHdmiConnected();
            } else {
                BackgroundService.getHdmiListener(this.service).clearHdmiConnected();
            }
        }
    }
}

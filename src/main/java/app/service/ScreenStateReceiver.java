/*
 * Broadcast receiver that forwards screen-on and screen-off intents to the matching static
 * BackgroundService handlers for its service; any other action does nothing.
 */
package app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gartaren.remotrcloud.service.BackgroundService;

public class ScreenStateReceiver extends BroadcastReceiver {
    public final BackgroundService service;

    public ScreenStateReceiver(BackgroundService service) {
        // The service is fixed at construction, and every event is routed to that instance.
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
            BackgroundService.onScreenOn(this.service);
        } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            BackgroundService.onScreenOff(this.service);
        }
    }
}

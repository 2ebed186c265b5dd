// Stand-in for part of the Answers kit of Crashlytics (not served by any registry), which the first
// commit keeps, renamed, in answers.events. Nothing in the app starts it.
package answers.events;

import android.app.Activity;

/** Records activity lifecycle events, and sends what is pending once the app went to the background. */
public class LifecycleEvents implements SessionMonitor.Listener {
    public final AnswersController controller;

    public LifecycleEvents(AnswersController controller) {
        this.controller = controller;
    }

    /**
     * The activity is dropped here; Answers records its class name in the event's details.
     */
    public void onLifecycleEvent(Activity activity, Events.LifecycleType type) {
        controller.sendEvent(new Events.Event(type), false, false);
    }

    @Override
    public void onTimeout() {
        controller.sendPendingEvents();
    }
}

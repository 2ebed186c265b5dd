/*
 * Forwards activity lifecycle callbacks to a LifecycleEvents sink and drives the background timer
 * held in a SessionMonitor. When the monitor is enabled and the app is not yet backgrounded, a
 * pause marks it backgrounded and schedules a ListenerNotifier five seconds later. A resume clears
 * the flag and cancels any pending notifier, so the monitor's listeners time out only if no
 * activity resumes within that window. Start and stop are only forwarded, and create, destroy and
 * save-state are ignored.
 */
package answers.events;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.fabric.sdk.android.ActivityLifecycleManager;
import io.fabric.sdk.android.Fabric;

public class ActivityLifecycleListener extends ActivityLifecycleManager.Callbacks {
    public final LifecycleEvents lifecycleEvents;
    public final SessionMonitor sessionMonitor;

    public ActivityLifecycleListener(LifecycleEvents lifecycleEvents, SessionMonitor sessionMonitor) {
        this.lifecycleEvents = lifecycleEvents;
        this.sessionMonitor = sessionMonitor;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lifecycleEvents.onLifecycleEvent(activity, Events.LifecycleType.RESUME);
        SessionMonitor monitor = sessionMonitor;
        monitor.backgrounded = false;
        // getAndSet(null) takes the pending future and empties the slot in one atomic step, so a
        // later pause can schedule a new one; cancel(false) lets a notifier that is already
        // running finish.
        ScheduledFuture<?> pendingTimeout = monitor.pendingTimeout.getAndSet(null);
        if (pendingTimeout != null) {
            pendingTimeout.cancel(false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        lifecycleEvents.onLifecycleEvent(activity, Events.LifecycleType.PAUSE);
        SessionMonitor monitor = sessionMonitor;
        // The backgrounded check means that several pauses with no resume between them schedule
        // only one timeout.
        if (monitor.enabled && !monitor.backgrounded) {
            monitor.backgrounded = true;
            try {
                // Notifies the listeners unless an activity resumes within five seconds.
                monitor.pendingTimeout.compareAndSet(null, monitor.executorService.schedule(new ListenerNotifier(monitor), 5000L, TimeUnit.MILLISECONDS));
            } catch (RejectedExecutionException exception) {
                // The executor can refuse the task, for example after shutdown; the monitor then
                // stays backgrounded with no timeout pending.
                Fabric.getLogger().isLoggable("Answers", 3);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        lifecycleEvents.onLifecycleEvent(activity, Events.LifecycleType.START);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        lifecycleEvents.onLifecycleEvent(activity, Events.LifecycleType.STOP);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

}

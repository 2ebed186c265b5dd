package perf.metrics.events;

import com.google.firebase.perf.v1.ApplicationProcessState;

import java.lang.ref.WeakReference;

// Tracks the application process state reported by an AppStateMonitor.
public class AppStateListener implements AppStateMonitor.AppStateCallback {

  public ApplicationProcessState applicationProcessState;

  /**
   * Collapses state reports: the first known state is kept, and a later different known state
   * turns it into FOREGROUND_BACKGROUND. UNKNOWN updates never change a known state, and
   * FOREGROUND_BACKGROUND, once set, stays.
   */
  @Override
  public void onApplicationProcessStateChanged(ApplicationProcessState applicationProcessState) {
    ApplicationProcessState currentAppState = this.applicationProcessState;
    if (currentAppState == ApplicationProcessState.APPLICATION_PROCESS_STATE_UNKNOWN) {
      this.applicationProcessState = applicationProcessState;
    } else if (currentAppState != applicationProcessState
        && applicationProcessState != ApplicationProcessState.APPLICATION_PROCESS_STATE_UNKNOWN) {
      // A second, different known state was seen.
      this.applicationProcessState = ApplicationProcessState.FOREGROUND_BACKGROUND;
    }
  }

  public WeakReference<AppStateMonitor.AppStateCallback> listenerRef;

  public boolean isRegistered;

  public AppStateMonitor appStateMonitor;

  /**
   * Starts in UNKNOWN and unregistered; the weak reference is created once so register and
   * unregister pass the monitor the same object.
   */
  public AppStateListener(AppStateMonitor appStateMonitor) {
    this.applicationProcessState = ApplicationProcessState.APPLICATION_PROCESS_STATE_UNKNOWN;
    this.isRegistered = false;
    this.appStateMonitor = appStateMonitor;
    this.listenerRef = new WeakReference<>(this);
  }

  public AppStateListener() {
    this(AppStateMonitor.getInstance());
  }

  /**
   * Idempotent: a second call does nothing, so the current state is not overwritten and the
   * callback is not added twice.
   */
  public final void register() {
    // Do not start listening to updates if already registered.
    if (isRegistered) {
      return;
    }

    // Take over the app state currently known to the monitor.
    applicationProcessState = appStateMonitor.appState;

    // Register the weak reference to this object.
    appStateMonitor.addCallback(listenerRef);

    isRegistered = true;
  }

  /**
   * Idempotent: removes the same weak reference that register added, and only if registered.
   */
  public final void unregister() {
    // If the current object is already unregistered, return.
    if (!isRegistered) {
      return;
    }

    // Remove the weak reference to this object from the monitor.
    appStateMonitor.removeCallback(listenerRef);

    isRegistered = false;
  }

  public final ApplicationProcessState getApplicationProcessState() {
    return applicationProcessState;
  }

  /**
   * Increments the monitor's event counter by one.
   *
   * @param kind not used
   */
  public final void countEvent(int kind) {
    appStateMonitor.eventCount.addAndGet(1);
  }
}

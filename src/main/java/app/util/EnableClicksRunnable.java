/*
 * Once run from the view's queue, this lets every debounced listener accept clicks again.
 */
package app.util;

public final class EnableClicksRunnable implements Runnable {
	@Override
	public void run() {
		DebouncedClickListener.enabled = true;
	}
}

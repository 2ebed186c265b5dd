package app.util;

import android.view.View;

/**
 * An {@link View.OnClickListener} that ignores further clicks, on any listener of this type,
 * until a runnable posted to the clicked view has re-enabled them.
 * {@link #onDebouncedClick(View)} will be called when not debounced.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
	public static final Runnable enableRunnable = new EnableClicksRunnable();
	public static boolean enabled = true;

	/**
	 * Called for a click that was not ignored.
	 */
	public abstract void onDebouncedClick(View v);

	@Override
	public final void onClick(View v) {
		// Only one static flag exists, so a click on any view blocks all debounced listeners until
		// the posted runnable has run on the main thread.
		if (enabled) {
			enabled = false;
			v.post(enableRunnable);
			onDebouncedClick(v);
		}
	}
}

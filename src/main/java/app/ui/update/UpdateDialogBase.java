/*
 * Abstract DialogFragment that gives its subclasses one helper, openStore. The helper builds the
 * store listing from the package name of the activity passed in, not from a fixed id, so every
 * build variant opens its own listing.
 */
package app.ui.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;

/**
 * Base of the update prompts: opens this app's page in the store app, or in the browser when no
 * store app is installed.
 */
public abstract class UpdateDialogBase extends DialogFragment {

    public void openStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market scheme is handled by a store app. When none is installed, startActivity
            // throws ActivityNotFoundException, and the catch opens the same listing through its
            // web address in a browser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}

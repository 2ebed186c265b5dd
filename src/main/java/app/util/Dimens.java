/*
 * Static helper that works out pixels from dp; the private constructor prevents instances.
 */
package app.util;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels of this device's screen.
 */
public final class Dimens {
    private Dimens() {
    }

    public static int dpToPx(float dp) {
        // Uses the system density, not an activity's. At density 1.5, 5dp becomes 7.5 and rounds
        // to 8 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

/*
 * Static helper that works out a Date lying a given number of seconds after the current clock
 * time; the private constructor prevents instances.
 */
package app.util;

import java.util.Date;

/**
 * Expiry times for the repositories' caches.
 */
public final class Dates {

    private Dates() {
    }

    public static Date secondsFromNow(int seconds) {
        // The L suffix makes the multiplication long, so a large count does not overflow int. For
        // example, 3600 gives now plus 3,600,000 ms.
        return new Date(System.currentTimeMillis() + seconds * 1000L);
    }
}

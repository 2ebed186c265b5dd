// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.common;

public class ResponseParser {
    public static final int RESPONSE_DISCARD = 0;
    public static final int RESPONSE_RETRY = 1;

    /** A 2xx answer is done and a 4xx one will never succeed: both are dropped; others are retried. */
    public static int parse(int statusCode) {
        if (statusCode >= 200 && statusCode < 300) {
            return RESPONSE_DISCARD;
        }
        if (statusCode >= 400 && statusCode < 500) {
            return RESPONSE_DISCARD;
        }
        return RESPONSE_RETRY;
    }
}

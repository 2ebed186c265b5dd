/*
 * Uploads a batch of event files in one multipart HTTP request, gated by a retry backoff. send()
 * first checks whether enough time has passed since the last failed attempt, and if not it returns
 * false without touching the network. Otherwise it builds the request, sets client headers, adds
 * one part per file and reads the status code. Success resets the retry state and returns true,
 * while failure records the attempt time, advances the retry state and returns false.
 */
package answers.events;

import java.io.File;
import java.util.List;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Logger;
import io.fabric.sdk.android.services.common.ResponseParser;
import io.fabric.sdk.android.services.events.FilesSender;
import io.fabric.sdk.android.services.network.HttpRequest;

public class FileSender implements FilesSender {
    public final EventsRequestBuilder requestBuilder;
    public final RetryState retryState;

    public FileSender(EventsRequestBuilder requestBuilder, RetryState retryState) {
        this.requestBuilder = requestBuilder;
        this.retryState = retryState;
    }

    @Override
    public boolean send(List<File> files) {
        // nanoTime is monotonic, so the backoff wait is not affected by changes to the wall clock.
        final long timestampNanos = System.nanoTime();
        RetryState retryState = this.retryState;
        io.fabric.sdk.android.services.concurrency.internal.RetryState currentState = retryState.currentState;
        // The backoff delay is in milliseconds; compare it in nanoseconds.
        long delayNanos = currentState.backoff.getDelayMillis(currentState.retryCount) * 1000000L;
        // Example: a 2000 ms backoff becomes 2,000,000,000 ns, so after a failure at time t every
        // call before t plus two seconds returns false.
        if (timestampNanos - retryState.lastAttemptNanos >= delayNanos) {
            EventsRequestBuilder requestBuilder = this.requestBuilder;
            final HttpRequest request = requestBuilder.build();
            request.getConnection().setRequestProperty("X-CRASHLYTICS-API-CLIENT-TYPE", "android");
            String version = requestBuilder.kit.getVersion();
            request.getConnection().setRequestProperty("X-CRASHLYTICS-API-CLIENT-VERSION", version);
            String apiKey = requestBuilder.apiKey;
            request.getConnection().setRequestProperty("X-CRASHLYTICS-API-KEY", apiKey);
            int i = 0;
            for (File file : files) {
                // Parts are numbered from 0 in list order, giving session_analytics_file_0,
                // session_analytics_file_1 and so on.
                request.part("session_analytics_file_" + i, file.getName(), "application/vnd.crashlytics.android.events", file);
                i++;
            }
            Logger logger = Fabric.getLogger();
            String sendingMessage = "Sending " + files.size() + " analytics files to " + requestBuilder.url;
            logger.isLoggable("Answers", 3);
            // Reading the status code waits on the network for the server's response.
            final int statusCode = request.code();
            Logger responseLogger = Fabric.getLogger();
            String responseMessage = "Response code for analytics file send is " + statusCode;
            responseLogger.isLoggable("Answers", 3);
            // ResponseParser maps the HTTP status to a result code, and only 0 counts as success.
            final boolean requestOk = ResponseParser.parse(statusCode) == 0;
            if (requestOk) {
                // Success clears the wait and resets the retry state.
                retryState.lastAttemptNanos = 0L;
                retryState.currentState = retryState.currentState.initialRetryState();
                return true;
            } else {
                // Recording this attempt's time starts the wait that the next call measures
                // against the advanced retry state's delay.
                retryState.lastAttemptNanos = timestampNanos;
                retryState.currentState = retryState.currentState.nextRetryState();
            }
        }
        return false;
    }
}

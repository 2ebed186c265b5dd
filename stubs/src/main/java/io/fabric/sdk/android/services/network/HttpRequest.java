// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.network;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** One multipart HTTP request; code() sends it. */
public class HttpRequest {
    private static final String BOUNDARY = "00content0boundary00";

    private final HttpURLConnection connection;
    private final List<String[]> partHeaders = new ArrayList<>();
    private final List<File> partFiles = new ArrayList<>();

    public HttpRequest(String method, String url) {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
        } catch (IOException e) {
            // Failures surface here and in code() as UncheckedIOException, unlike the Fabric
            // HttpRequest, which throws its own nested HttpRequestException (a RuntimeException),
            // so catch blocks written for that type do not catch these.
            throw new UncheckedIOException(e);
        }
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public HttpRequest part(String name, String fileName, String contentType, File file) {
        partHeaders.add(new String[] {name, fileName, contentType});
        partFiles.add(file);
        return this;
    }

    /** Sends the request and returns the status code. */
    public int code() {
        try {
            if (!partFiles.isEmpty()) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                for (int i = 0; i < partFiles.size(); i++) {
                    String[] h = partHeaders.get(i);
                    out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + h[0]
                            + "\"; filename=\"" + h[1] + "\"\r\nContent-Type: " + h[2] + "\r\n\r\n");
                    out.write(Files.readAllBytes(partFiles.get(i).toPath()));
                    out.writeBytes("\r\n");
                }
                out.writeBytes("--" + BOUNDARY + "--\r\n");
                out.close();
            }
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

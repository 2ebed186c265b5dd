/*
 * Immutable result of a server call: a status string, three URLs and an active flag.
 */
package app.model;

public class ServerResponse {
    public final boolean active;
    public final String reportUrl;
    public final String status;
    public final String updateUrl;
    public final String url;

    /**
     * Fields are assigned by position, so the three URL Strings must come in url, reportUrl,
     * updateUrl order.
     */
    public ServerResponse(
            String apiKey,
            String status,
            String url,
            String reportUrl,
            String updateUrl,
            boolean active,
            ResponseDetails responseDetails) {
        this.status = status;
        this.url = url;
        this.reportUrl = reportUrl;
        this.updateUrl = updateUrl;
        this.active = active;
    }
}

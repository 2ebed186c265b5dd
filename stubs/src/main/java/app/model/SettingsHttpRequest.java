// Stand-in for part of the Fabric SDK's settings (io.fabric.sdk.android.services.settings), which no
// registry serves; the first commit keeps its copy of those settings classes in app.model.
package app.model;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.network.HttpRequestFactory;

/** The settings request: the settings URL, or the override when one is given. */
public class SettingsHttpRequest {
    public SettingsHttpRequest(Kit kit, String endpointOverride, String url, HttpRequestFactory requestFactory) {
    }
}

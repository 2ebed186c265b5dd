// Stand-in for part of the Fabric SDK's settings (io.fabric.sdk.android.services.settings), which no
// registry serves; the first commit keeps its copy of those settings classes in app.model.
// The settings server can't be reached from here, so a fetch or load finds no settings (null).
package app.model;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.ExecutorConfig;
import io.fabric.sdk.android.services.common.ResponseParser;

public class SettingsFetcher implements SettingsSource {
    public SettingsFetcher(Kit kit, SettingsRequest request, ResponseParser responseParser, SettingsCache cache,
            SettingsDeviceInfo deviceInfo, SettingsHttpRequest httpRequest, ExecutorConfig executorConfig) {
    }

    /**
     * The policy is ignored here; Fabric's loader reads its cache first unless told to skip it.
     */
    public Settings2 loadSettings(FetchPolicy policy) {
        return fetchSettings();
    }

    public Settings2 fetchSettings() {
        return null;
    }
}

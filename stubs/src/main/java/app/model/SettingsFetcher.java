// Stand-in for part of the Fabric SDK's settings (io.fabric.sdk.android.services.settings), which no
// registry serves; the first commit keeps its copy of those settings classes in app.model.
// The settings server can't be reached from here, so a fetch finds no settings (null), and a load
// finds only what is already in the cache.
package app.model;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.ExecutorConfig;
import io.fabric.sdk.android.services.common.ResponseParser;

public class SettingsFetcher implements SettingsSource {
    public final Kit kit;
    public final SettingsRequest request;
    public final SettingsCache cache;
    public final SettingsHttpRequest httpRequest;

    public SettingsFetcher(Kit kit, SettingsRequest request, ResponseParser responseParser, SettingsCache cache,
            SettingsDeviceInfo deviceInfo, SettingsHttpRequest httpRequest, ExecutorConfig executorConfig) {
        this.kit = kit;
        this.request = request;
        this.cache = cache;
        this.httpRequest = httpRequest;
    }

    public Settings2 loadSettings(FetchPolicy policy) {
        if (policy != FetchPolicy.SKIP_CACHE_LOOKUP && cache.settings != null) {
            return cache.settings;
        }
        return fetchSettings();
    }

    public Settings2 fetchSettings() {
        return null;
    }
}

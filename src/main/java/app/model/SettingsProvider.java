/*
 * Builds one settings source on demand and hands each loaded Settings2 to threads waiting for it.
 * initialize creates a SettingsFetcher once from app metadata, device identifiers and an HTTP
 * request. loadSkippingCache or fetchSettings stores the result in settingsRef and releases
 * settingsLatch. awaitSettings blocks on that latch and then reads settingsRef. initialize must
 * run before either load method, because both cast settingsSource and call it.
 */
package app.model;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.ApiKeyProvider;
import io.fabric.sdk.android.services.common.AppMetadata;
import io.fabric.sdk.android.services.common.CommonUtils;
import io.fabric.sdk.android.services.common.ExecutorConfig;
import io.fabric.sdk.android.services.common.InstallerResolver;
import io.fabric.sdk.android.services.common.ResponseParser;
import io.fabric.sdk.android.services.network.HttpRequestFactory;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class SettingsProvider {
    /**
     * Stays null until the first initialize call.
     */
    public SettingsSource settingsSource;
    public boolean initialized = false;
    /**
     * Holds the latest load result, which is null after a failed load. It is written under this
     * object's lock but read without it by awaitSettings.
     */
    public final AtomicReference<Settings2> settingsRef = new AtomicReference<>();
    // Released once the first settings load has finished.
    public final CountDownLatch settingsLatch = new CountDownLatch(1);

    /**
     * The shared instance is created when Holder.INSTANCE is first accessed, through JVM class
     * initialization.
     */
    public static class Holder {
        public static final SettingsProvider INSTANCE = new SettingsProvider(null);
    }

    /**
     * The config argument is not stored.
     */
    public SettingsProvider(SettingsConfig settingsConfig) {}

    /**
     * Shares the object lock with the load methods. After the first call it returns at once, so
     * arguments from later calls have no effect.
     */
    public synchronized SettingsProvider initialize(Kit kit, AppMetadata appMetadata, HttpRequestFactory requestFactory, String sourceLabel, String appVersionName, String endpointOverride, ExecutorConfig executorConfig) {
        if (this.initialized) {
            return this;
        }
        if (this.settingsSource == null) {
            Context context = kit.context;
            String installerPackageName = appMetadata.getInstallerPackageName();
            // Maps the installer package name to the numeric source id that the request carries.
            int installerSource = InstallerResolver.resolveInstaller(installerPackageName).id;
            // The request is built from the API key, the app identifier, normalized OS build and
            // release strings, the build version, an instance id derived from device identifiers,
            // and the caller's version name and label. The endpoint is formatted with Locale.US so
            // the result does not depend on the device locale.
            this.settingsSource = new SettingsFetcher(kit, new SettingsRequest(new ApiKeyProvider().getApiKey(context), appMetadata.getAppIdentifier(), appMetadata.normalizeVersion(Build.VERSION.INCREMENTAL), appMetadata.normalizeVersion(Build.VERSION.RELEASE), appMetadata.getAppBuildVersion(), CommonUtils.createInstanceIdentifier(CommonUtils.getDeviceIdentifiers(context)), appVersionName, sourceLabel, installerSource, CommonUtils.getPlatformName(context)), new ResponseParser(), new SettingsCache(), new SettingsDeviceInfo(kit), new SettingsHttpRequest(kit, endpointOverride, String.format(Locale.US, "https://settings.crashlytics.com/spi/v2/platforms/android/apps/%s/settings", new Object[]{appMetadata.appId}), requestFactory), executorConfig);
        }
        this.initialized = true;
        return this;
    }

    // Blocks until a settings load has completed.
    public Settings2 awaitSettings() {
        try {
            // A latch with a count of one never re-arms. After the first load, every call returns
            // at once with whatever settingsRef holds at that moment.
            this.settingsLatch.await();
            return this.settingsRef.get();
        } catch (InterruptedException e) {
            Fabric.getLogger().isLoggable("Fabric", Log.ERROR);
            // An interrupted wait returns null, the same value a failed load produces.
            return null;
        }
    }

    public boolean loadSkippingCache() {
        synchronized (this) {
            // Bypasses cached settings, and a null result is stored too, so a failed load replaces
            // earlier settings.
            Settings2 loadSettings = ((SettingsFetcher) this.settingsSource).loadSettings(FetchPolicy.SKIP_CACHE_LOOKUP);
            this.settingsRef.set(loadSettings);
            // Counting down after the set lets released waiters see this result. Later count-downs
            // have no effect.
            this.settingsLatch.countDown();
            if (loadSettings == null) {
                Fabric.getLogger().isLoggable("Fabric", Log.ERROR);
            }
            return loadSettings != null;
        }
    }

    public boolean fetchSettings() {
        synchronized (this) {
            // Follows the same publish steps as loadSkippingCache, but uses the fetcher's default
            // fetch path.
            Settings2 fetchSettings = ((SettingsFetcher) this.settingsSource).fetchSettings();
            this.settingsRef.set(fetchSettings);
            this.settingsLatch.countDown();
            return fetchSettings != null;
        }
    }
}

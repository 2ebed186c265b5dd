/*
 * Builds report metadata by reading identifiers from IdManager, the build id through CommonUtils
 * and the version strings given at construction. Each getMetadata call gathers the values again
 * and creates a new random execution id, so two calls differ in execution id.
 */
package answers.events;

import android.content.Context;

import io.fabric.sdk.android.services.common.AdvertisingInfo;
import io.fabric.sdk.android.services.common.CommonUtils;
import io.fabric.sdk.android.services.common.IdManager;

import java.util.Map;
import java.util.UUID;

public class ReportMetadataFactory {
    public final Context context;
    public final IdManager idManager;
    public final String versionCode;
    public final String versionName;

    public ReportMetadataFactory(Context context, IdManager idManager, String appVersionCode, String appVersionName) {
        this.context = context;
        this.idManager = idManager;
        this.versionCode = appVersionCode;
        this.versionName = appVersionName;
    }

    public ReportMetadata getMetadata() {
        Map<IdManager.DeviceIdentifierType, String> deviceIds = this.idManager.getDeviceIdentifiers();
        String appBundleId = this.idManager.appIdentifier;
        String installationId = this.idManager.getInstallationId();
        IdManager manager = this.idManager;
        // Stays null when ad info may not be read or getAdvertisingInfo returns null, so the
        // metadata then carries no limit-ad-tracking value.
        Boolean limitAdTrackingEnabled = null;
        boolean canReadAdInfo;
        // Ad info is read only when hardware ids may be collected and Firebase Crashlytics is off.
        if (!manager.collectHardwareIds || manager.firebaseInfo.isFirebaseCrashlyticsEnabled(manager.appContext)) {
            canReadAdInfo = false;
        } else {
            canReadAdInfo = true;
        }
        if (canReadAdInfo) {
            AdvertisingInfo info = this.idManager.getAdvertisingInfo();
            if (info != null) {
                limitAdTrackingEnabled = info.limitAdTrackingEnabled;
            }
        }
        // Map.get yields null when there is no FONT_TOKEN entry, and that null becomes the beta
        // device token; SamplingFilter treats only such null tokens as sampleable.
        String betaDeviceToken = deviceIds.get(IdManager.DeviceIdentifierType.FONT_TOKEN);
        String buildId = CommonUtils.resolveBuildId(this.context);
        String osVersion = this.idManager.getOsVersionString();
        String deviceModel = this.idManager.getModelName();
        // A new random UUID on every call, so each metadata object gets its own execution id.
        String executionId = UUID.randomUUID().toString();
        return new ReportMetadata(appBundleId, executionId, installationId, limitAdTrackingEnabled, betaDeviceToken, buildId, osVersion, deviceModel, this.versionCode, this.versionName);
    }
}

package answers.events;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class ReportMetadataFactory {
    public final Context context;
    public final f.a.a.a.a.b.v idManager;
    public final String versionCode;
    public final String versionName;

    public ReportMetadataFactory(Context context, f.a.a.a.a.b.v idManager, String appVersionCode, String appVersionName) {
        this.context = context;
        this.idManager = idManager;
        this.versionCode = appVersionCode;
        this.versionName = appVersionName;
    }

    /**
     * Each call makes a new random execution id, so two results never share one.
     */
    public ReportMetadata getMetadata() {
        Map<f.a.a.a.a.b.v.a_2, String> deviceIds = this.idManager.rv();
        String appBundleId = this.idManager.iua;
        String installationId = this.idManager.Ev();
        f.a.a.a.a.b.v manager = this.idManager;
        // Stays null when ad info may not be read or is unavailable, so the report leaves it
        // unset.
        Boolean limitAdTrackingEnabled = null;
        boolean canReadAdInfo;
        // Ad info is read only when gva is set and mva rejects iva.
        if (!manager.gva || manager.mva.oa(manager.iva)) {
            canReadAdInfo = false;
        } else {
            canReadAdInfo = true;
        }
        if (canReadAdInfo) {
            f.a.a.a.a.b.b_2 info = this.idManager.wv();
            if (info != null) {
                limitAdTrackingEnabled = info.bO;
            }
        }
        // Null when the id map has no FONT_TOKEN entry, which lets sampling filter the event.
        String betaDeviceToken = deviceIds.get(f.a.a.a.a.b.v.a_2.FONT_TOKEN);
        String buildId = f.a.a.a.a.b.l.ma(this.context);
        String osVersion = this.idManager.Gv();
        String deviceModel = this.idManager.Fv();
        String executionId = UUID.randomUUID().toString();
        return new ReportMetadata(appBundleId, executionId, installationId, limitAdTrackingEnabled, betaDeviceToken, buildId, osVersion, deviceModel, this.versionCode, this.versionName);
    }
}

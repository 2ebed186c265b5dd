// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

/** The ids that describe this install and device. It collects no hardware id and no advertising id. */
public class IdManager {
    public enum DeviceIdentifierType { FONT_TOKEN }

    /** Whether Firebase Crashlytics runs beside Fabric (it never does here). */
    public static class FirebaseInfo {
        public boolean isFirebaseCrashlyticsEnabled(Context context) {
            return false;
        }
    }

    public final Context appContext;
    public final String appIdentifier;
    public final boolean collectHardwareIds = false;
    public final FirebaseInfo firebaseInfo = new FirebaseInfo();

    public IdManager(Context context, String appIdentifier) {
        this.appContext = context.getApplicationContext();
        this.appIdentifier = appIdentifier;
    }

    public Map<DeviceIdentifierType, String> getDeviceIdentifiers() {
        return new EnumMap<>(DeviceIdentifierType.class);
    }

    /** A random id made on first use and kept in the app's preferences. */
    public synchronized String getInstallationId() {
        SharedPreferences prefs = appContext.getSharedPreferences("io.fabric.sdk.android", Context.MODE_PRIVATE);
        String id = prefs.getString("installation_uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installation_uuid", id).apply();
        }
        return id;
    }

    public AdvertisingInfo getAdvertisingInfo() {
        return null;
    }

    public String getOsVersionString() {
        return Build.VERSION.RELEASE + "/" + Build.VERSION.INCREMENTAL;
    }

    public String getModelName() {
        return Build.MANUFACTURER + "/" + Build.MODEL;
    }
}

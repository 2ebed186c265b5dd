// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

    /** The build id string resource "com.crashlytics.android.build_id", or null. */
    public static String resolveBuildId(Context context) {
        // Only this name is looked up, whereas Fabric first tries "io.fabric.android.build_id".
        int id = context.getResources().getIdentifier("com.crashlytics.android.build_id", "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static int getAppIconResId(Context context) {
        return context.getApplicationInfo().icon;
    }

    public static String[] getDeviceIdentifiers(Context context) {
        return new String[] {Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)};
    }

    /** The SHA-1 of the ids, in hex. */
    public static String createInstanceIdentifier(String... ids) {
        StringBuilder joined = new StringBuilder();
        for (String id : ids) {
            if (id != null) {
                joined.append(id);
            }
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String getPlatformName(Context context) {
        return "android";
    }
}

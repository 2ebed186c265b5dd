/*
 * Pairs a caller-supplied hash with the app's launcher icon resource ID and its pixel size.
 * loadAppIcon looks up the icon resource, decodes only its bounds with BitmapFactory, and builds
 * an immutable AppIconInfo from those numbers.
 */
package app.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Logger;
import io.fabric.sdk.android.services.common.CommonUtils;

public class AppIconInfo {
    public final String hash;
    public final int height;
    public final int iconResId;
    public final int width;

    public AppIconInfo(String hash, int iconResId, int width, int height) {
        this.hash = hash;
        this.iconResId = iconResId;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns null when hash is null or when the lookup or decode throws, so callers must check
     * the result before using it.
     */
    public static AppIconInfo loadAppIcon(Context context, String hash) {
        if (hash != null) {
            try {
                int appIconResId = CommonUtils.getAppIconResId(context);
                Logger logger = Fabric.getLogger();
                StringBuilder sb = new StringBuilder();
                sb.append("App icon resource ID is ");
                sb.append(appIconResId);
                logger.isLoggable("Fabric", Log.DEBUG);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only read the bitmap's dimensions, not its pixels.
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, decodeResource fills outWidth and outHeight in
                // options instead of building pixel data.
                BitmapFactory.decodeResource(context.getResources(), appIconResId, options);
                return new AppIconInfo(hash, appIconResId, options.outWidth, options.outHeight);
            } catch (Exception e) {
                Fabric.getLogger().isLoggable("Fabric", Log.ERROR);
            }
        }
        return null;
    }
}

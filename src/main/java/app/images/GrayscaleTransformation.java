/*
 * Glide transformation that draws the source into a pooled bitmap of the same size through a
 * zero-saturation color filter, giving a grayscale copy. Equality, hash and disk cache key all
 * come from one fixed identifier, so Glide treats every instance as the same transformation when
 * it caches.
 */
package app.images;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GrayscaleTransformation extends BitmapTransformation {

    private static final String ID = "GrayscaleTransformation";

    /**
     * Encoded once with Glide's key charset and fed into the disk cache key; a different ID string
     * would produce keys that no longer match earlier cached results.
     */
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Uses the source dimensions rather than outWidth/outHeight, so nothing is scaled here; a
        // null config falls back to ARGB_8888 so the pool gets a concrete config.
        Bitmap transformed = pool.get(toTransform.getWidth(), toTransform.getHeight(), toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(transformed);
        ColorMatrix saturationMatrix = new ColorMatrix();
        // Saturation 0 turns each pixel into its luminance-weighted gray.
        saturationMatrix.setSaturation(0.0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return transformed;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches hashCode and the cache key, since none of
        // them depend on instance state.
        return o instanceof GrayscaleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public String toString() {
        return "GrayscaleTransformation()";
    }
}

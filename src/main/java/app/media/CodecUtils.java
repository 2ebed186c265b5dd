/*
 * Scans MediaCodecList's regular codecs in list order, skips encoders, matches the MIME type
 * ignoring case, and prefers decoders whose names lack the platform's software prefixes.
 */
package app.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Looks up the device's decoders.
 */
public final class CodecUtils {

    private CodecUtils() {
    }

    /**
     * The first decoder for the MIME type, a hardware one if the device has one; null if none.
     */
    public static MediaCodecInfo findCodecInfo(String mime) {
        MediaCodecInfo software = null;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) {
                    String name = info.getName();
                    // OMX.google. and c2.android. name the platform's software codecs; the first
                    // other match is returned at once, and otherwise the first software match is
                    // kept as the fallback.
                    if (!name.startsWith("OMX.google.") && !name.startsWith("c2.android.")) {
                        return info;
                    }
                    if (software == null) {
                        software = info;
                    }
                }
            }
        }
        return software;
    }
}

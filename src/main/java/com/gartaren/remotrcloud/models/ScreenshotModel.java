/*
 * Holds image links decoded by Gson from url and thumb_url.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class ScreenshotModel {

    @SerializedName("url")
    public String url;

    @SerializedName("thumb_url")
    public String thumbUrl;

    public String getThumbUrl() {
        // Falls back to the full url when thumb_url is null or empty, so a missing thumbnail still
        // yields an image link.
        if (thumbUrl != null && !thumbUrl.isEmpty()) return thumbUrl;
        return url;
    }

    public String getUrl() {
        return url;
    }
}

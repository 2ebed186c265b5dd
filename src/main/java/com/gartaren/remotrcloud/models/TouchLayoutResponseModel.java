/*
 * Holds a touch-layout reply whose touch_layout value is itself a JSON string. getTouchLayout
 * parses that string into widgets on first use and caches them.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TouchLayoutResponseModel {

    /*********
     * Fields
     *********/

    @SerializedName("status")
    public String status;

    @SerializedName("touch_layout")
    public String touchLayout;

    @SerializedName("error")
    public String error;

    @SerializedName("reason")
    public String reason;

    /**
     * transient keeps Gson from reading or writing these helper fields, so they never appear in
     * the reply JSON.
     */
    public transient Gson gson;
    public transient WidgetModel[] widgetModels = null;

    /**************
     * Constructors
     **************/

    public TouchLayoutResponseModel() {

    }

    /****************
     * Public methods
     ****************/

    public ResponseStatus getStatus() {
        return ResponseStatus.fromString(status);
    }

    public WidgetModel[] getTouchLayout() {
        // Parses only while the cache is empty. If fromJson yields null, the cache stays empty and
        // the next call parses again.
        if (widgetModels == null) {
            gson = new Gson();
            widgetModels = gson.fromJson(touchLayout, WidgetModel[].class);
        }

        return widgetModels;
    }

    public String getTouchLayoutSerialized() {
        return touchLayout;
    }
}

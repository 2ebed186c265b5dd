/*
 * Holds a touch-screen mapping that Gson reads and writes. The field initialisers act as defaults
 * when a key is absent. move stores the int value of an AnalogControl and getMove converts it
 * back, while the tap and press fields hold MouseButtonCode values as ints.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

import app.input.types.AnalogControl;
import app.input.types.MouseButtonCode;

public class TouchScreenMappingModel {

    @SerializedName("move")
    public int move = AnalogControl.MOUSE_DELTA.value;

    @SerializedName("tap")
    public int tap = MouseButtonCode.LEFT.value;

    @SerializedName("double_tap")
    public int doubleTap = MouseButtonCode.LEFT.value;

    @SerializedName("long_press")
    public int longPress = MouseButtonCode.RIGHT.value;

    /**
     * Defaults to 480 when never set or missing from the JSON.
     */
    @SerializedName("dpi")
    public float dpi = 480;

    /**
     * Defaults to 0 when never set or missing.
     */
    @SerializedName("acceleration")
    public float acceleration = 0;

    public TouchScreenMappingModel() {

    }

    public float getAcceleration() {
        return acceleration;
    }

    public float getDpi() {
        return dpi;
    }

    public int getDoubleTap() {
        return doubleTap;
    }

    public int getLongPress() {
        return longPress;
    }

    public int getTap() {
        return tap;
    }

    /**
     * Searches AnalogControl values linearly and returns null when move matches none, such as an
     * unrecognised number from JSON.
     */
    public AnalogControl getMove() {
        for (AnalogControl analogControl : AnalogControl.values()) {
            if (analogControl.value == move) {
                return analogControl;
            }
        }
        return null;
    }

    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    public void setDoubleTap(int doubleTap) {
        this.doubleTap = doubleTap;
    }

    public void setDpi(float dpi) {
        this.dpi = dpi;
    }

    public void setLongPress(int longPress) {
        this.longPress = longPress;
    }

    /**
     * move must be non-null; only its numeric value is stored, so the JSON holds an int.
     */
    public void setMove(AnalogControl move) {
        this.move = move.value;
    }

    public void setTap(int tap) {
        this.tap = tap;
    }

    /**
     * This overloads rather than overrides Object.equals, so collections still use identity. The
     * other model's move must map to a known AnalogControl, since getMove().value is read. Floats
     * are compared exactly with ==.
     */
    public boolean equals(TouchScreenMappingModel model) {
        return model != null
                && move == model.getMove().value
                && tap == model.getTap()
                && doubleTap == model.getDoubleTap()
                && longPress == model.getLongPress()
                && acceleration == model.getAcceleration()
                && dpi == model.getDpi();
    }
}

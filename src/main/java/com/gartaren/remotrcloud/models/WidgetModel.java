/*
 * Gson-mapped description of one touch-layout control, read from and written to JSON under the
 * snake_case keys shown. equals compares the three geometry values within TOLERANCE and everything
 * else exactly. hashCode stays consistent with that by hashing only the exactly compared fields.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

/**
 * One on-screen control of a touch layout. x and y are the control's centre as fractions of the
 * container's width and height, size its side as a fraction of the container's height. keyCode is
 * a scan code or InputKey value for buttons, the DPadType value for d-pads and the ControlType
 * value for sticks.
 */
public class WidgetModel {

    /**
     * Positions and sizes closer than this count as equal, so that a layout read back from its
     * widgets equals the one they were loaded from.
     */
    private static final double TOLERANCE = 1e-3;

    @SerializedName("type")
    public String type;

    @SerializedName("x")
    public double x;

    @SerializedName("y")
    public double y;

    @SerializedName("size")
    public double size;

    @SerializedName("key_code")
    public int keyCode;

    @SerializedName("key_modifier")
    public int keyModifier;

    @SerializedName("label")
    public String label;

    /**
     * The no-argument constructor lets Gson create an instance before it fills the fields.
     */
    public WidgetModel() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public int getKeyModifier() {
        return keyModifier;
    }

    public void setKeyModifier(int keyModifier) {
        this.keyModifier = keyModifier;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof WidgetModel)) return false;
        WidgetModel other = (WidgetModel) o;
        // A difference must be strictly below 0.001: x values of 0.5 and 0.5005 are equal, while
        // 0.5 and 0.502 are not. The test is not transitive: 0.5 equals 0.5008 and 0.5008 equals
        // 0.5016, but 0.5 does not equal 0.5016.
        return keyCode == other.keyCode
                && keyModifier == other.keyModifier
                && Math.abs(x - other.x) < TOLERANCE
                && Math.abs(y - other.y) < TOLERANCE
                && Math.abs(size - other.size) < TOLERANCE
                && (type == null ? other.type == null : type.equals(other.type))
                && (label == null ? other.label == null : label.equals(other.label));
    }

    @Override
    public int hashCode() {
        // Positions are left out: equal models may differ within the tolerance.
        int result = type != null ? type.hashCode() : 0;
        // A null type or label contributes 0, matching equals, which treats two nulls as equal.
        result = 31 * result + keyCode;
        result = 31 * result + keyModifier;
        return 31 * result + (label != null ? label.hashCode() : 0);
    }
}

package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One control of a touch layout. x and y are the widget's centre as fractions of the container's
 * width and height, size is its side as a fraction of the container's height.
 */
public class WidgetModel {

    /**
     * Positions go through pixels and back when a layout is shown and saved again, so coordinates
     * closer than this count as the same.
     */
    public static final double TOLERANCE = 0.01;

    /** "ButtonWidget", "JoystickWidget" or "DpadWidget". */
    @SerializedName("type")
    public String type;

    @SerializedName("x")
    public double x;

    @SerializedName("y")
    public double y;

    @SerializedName("size")
    public double size;

    /** A key code for buttons, the DPadType value for d-pads, the ControlType value for sticks. */
    @SerializedName("key_code")
    public int keyCode;

    @SerializedName("key_modifier")
    public int keyModifier;

    @SerializedName("label")
    public String label;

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
        if (this == o) {
            return true;
        }
        if (!(o instanceof WidgetModel)) {
            return false;
        }
        WidgetModel other = (WidgetModel) o;
        return keyCode == other.keyCode
                && keyModifier == other.keyModifier
                && Objects.equals(type, other.type)
                && Objects.equals(label, other.label)
                && Math.abs(x - other.x) < TOLERANCE
                && Math.abs(y - other.y) < TOLERANCE
                && Math.abs(size - other.size) < TOLERANCE;
    }

    /** Leaves out the coordinates, which equals compares with a tolerance. */
    @Override
    public int hashCode() {
        return Objects.hash(type, keyCode, keyModifier, label);
    }
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the
// members the ping test chart calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM_INSIDE }

    private boolean mAvoidFirstLastClipping = false;

    /** The stand-in draws the labels inside the chart, along its bottom. */
    public void setPosition(XAxisPosition position) {
    }

    /** Keeps the first and last label inside the chart. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}

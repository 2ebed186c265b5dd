// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the
// members the ping test chart calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { INSIDE_CHART }

    private boolean mDrawTopYLabelEntry = true;

    /** The stand-in draws the labels inside the chart, at its left. */
    public void setPosition(YAxisLabelPosition position) {
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }
}

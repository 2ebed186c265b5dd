/*
 * Axis label formatter for the ping test chart that shows each labelled value as a one-based whole
 * number.
 */
package app.ui.listeners;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.gartaren.remotrcloud.activities.PingTestActivity;

public class PingTestAxisFormatter implements IAxisValueFormatter {

    @SuppressWarnings("unused")
    public PingTestAxisFormatter(PingTestActivity activity) {
    }

    @Override
    public String getFormattedValue(float value, AxisBase axisBase) {
        // Values at zero or at the axis maximum get no label
        if (axisBase.mAxisMaximum == value) {
            return "";
        } else if (value == 0) {
            return "";
        } else {
            // Truncating and then adding one makes labels one-based. For example, 1.0 shows "2"
            // and 2.9 shows "3".
            return "" + ((int) value + 1);
        }
    }
}

/*
 * Axis label formatter for the ping chart that prints whole numbers. It marks one value, fixed at
 * construction, with a "PING (ms)" suffix.
 */
package app.ui.listeners;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.gartaren.remotrcloud.activities.PingTestActivity;

public class PingTestLabelFormatter implements IAxisValueFormatter {
    public final int highlightValue;

    public PingTestLabelFormatter(PingTestActivity activity, int highlight) {
        this.highlightValue = highlight;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axisBase) {
        int tmp = (int) value;
        // Compared after truncation, so with highlight 100 both 100.0 and 100.9 show "100 PING
        // (ms)". This check runs before the zero case, so a highlight of 0 still gets a label.
        if (tmp == highlightValue) {
            return "" + tmp + " PING (ms)";
        } else if (value == 0) {
            return "";// No label at zero
        }else {
            return "" + tmp;
        }
    }
}

/*
 * Extends the action-bar binding to wire the ping test screen. After the superclass binds its
 * share of the views, the constructor fills the activity's buttons, result texts, icons and chart
 * from the root view. It attaches a start listener to the start button. unbind clears the same
 * fields and the listener, then hands off to the superclass, so this class's references are
 * released before the shared ones. A second unbind throws because target is already null.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import app.ui.listeners.PingTestStartClickListener;

import id.skyegrid.skyegrid.R;

public class PingTestActivity_ViewBinding extends ActionBarActivity_ViewBinding {
    public PingTestActivity target;
    public View startTestView;

    public PingTestActivity_ViewBinding(final PingTestActivity target, View source) {
        // The superclass binds its own views before this class fills its fields.
        super(target, source);
        // This class keeps its own typed reference to the activity for unbind, separate from the
        // superclass's.
        this.target = target;

        // The start button is the only view here that needs a listener, so it alone is fetched
        // untyped and then cast.
        View view = Utils.findRequiredView(source, R.id.start_test, "field 'startTestButton' and method 'startTest'");
        target.startTestButton = Utils.castView(view, R.id.start_test, "field 'startTestButton'", Button.class);
        // Kept so unbind can remove the listener after the activity field is cleared.
        startTestView = view;
        view.setOnClickListener(new PingTestStartClickListener(this, target));
        // The remaining views are looked up and cast in one step. Each call fails with its
        // description if the id is missing from the layout.
        target.getVortexButton = Utils.findRequiredViewAsType(source, R.id.get_vortex_and_play, "field 'getVortexButton'", Button.class);
        target.testResultView = Utils.findRequiredViewAsType(source, R.id.test_result, "field 'testResultView'", TextView.class);
        target.testResultDescripitonView = Utils.findRequiredViewAsType(source, R.id.test_result_description, "field 'testResultDescripitonView'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.qualityIconView = Utils.findRequiredViewAsType(source, R.id.quality_icon, "field 'qualityIconView'", ImageView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
        target.serverRegionText = Utils.findRequiredViewAsType(source, R.id.ping_server_region, "field 'serverRegionText'", TextView.class);
        target.pingAverageText = Utils.findRequiredViewAsType(source, R.id.ping_average_response_value, "field 'pingAverageText'", TextView.class);
        target.pingAverageIcon = Utils.findRequiredViewAsType(source, R.id.ping_average_response_icon, "field 'pingAverageIcon'", ImageView.class);
        target.pingAverageDifferenceText = Utils.findRequiredViewAsType(source, R.id.ping_avg_difference_value, "field 'pingAverageDifferenceText'", TextView.class);
        target.pingAverageDifferenceIcon = Utils.findRequiredViewAsType(source, R.id.ping_avg_difference_icon, "field 'pingAverageDifferenceIcon'", ImageView.class);
        target.pingMaxDifferenceText = Utils.findRequiredViewAsType(source, R.id.ping_maximum_difference_value, "field 'pingMaxDifferenceText'", TextView.class);
        target.pingMaxDifferenceIcon = Utils.findRequiredViewAsType(source, R.id.ping_maximum_difference_icon, "field 'pingMaxDifferenceIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        PingTestActivity target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on a view
        // already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.startTestButton = null;
            target.getVortexButton = null;
            target.testResultView = null;
            target.testResultDescripitonView = null;
            target.contentLayout = null;
            target.qualityIconView = null;
            target.lineChart = null;
            target.serverRegionText = null;
            target.pingAverageText = null;
            target.pingAverageIcon = null;
            target.pingAverageDifferenceText = null;
            target.pingAverageDifferenceIcon = null;
            target.pingMaxDifferenceText = null;
            target.pingMaxDifferenceIcon = null;
            startTestView.setOnClickListener(null);
            startTestView = null;
            // Reached only on the first unbind, after this class has released its own fields and
            // listener.
            super.unbind();
        }
    }
}

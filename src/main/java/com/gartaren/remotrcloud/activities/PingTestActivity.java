/*
 * Runs a connection ping test and shows its results. onCreate injects the pinger, analytics and
 * account objects, tints the progress bar and registers itself as the pinger's progress and error
 * listener. startTest hides the previous results, locks the start button and asks the pinger to
 * begin. onProgress advances the bar and unlocks the button once the bar reaches its maximum of
 * 15. onResults charts the pings, fills in latency and jitter, grades each value with icons and
 * sends min, max and average ping to analytics, while onError shows dashes and crosses instead;
 * onPause cancels queued requests tagged "PingTest" and resets the controls.
 */
package com.gartaren.remotrcloud.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.ui.listeners.PingTestAxisFormatter;
import app.ui.listeners.PingTestLabelFormatter;
import app.ui.listeners.RegisterClickListener;
import app.account.AccountManager;
import app.tracking.impl.AnalyticsTracker;
import app.network.ServerPinger;
import app.di.DaggerAppComponent;

import id.skyegrid.skyegrid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PingTestActivity
        extends ActionBarActivity
        implements ServerPinger.ProgressListener, ServerPinger.ErrorListener {

    /**
     * The pinger whose two listener fields initPinger points at this activity. Its request queue
     * is cancelled in onPause.
     */
    @Inject public ServerPinger presenter;
    @Inject public AnalyticsTracker analytics;
    public ImageView qualityIconView;
    public LineChart lineChart;
    public TextView serverRegionText;
    public TextView pingAverageText;
    public ImageView pingAverageIcon;
    public TextView pingAverageDifferenceText;
    public ImageView pingAverageDifferenceIcon;
    public TextView pingMaxDifferenceText;
    public ImageView pingMaxDifferenceIcon;
    public LinearLayout contentLayout;
    public Button startTestButton;
    public Button getVortexButton;
    public TextView testResultView;
    public TextView testResultDescripitonView;
    /**
     * Only isLoggedIn is read, to decide whether the register button appears after a good result.
     */
    @Inject public AccountManager featureToggles;


    @Override
    public int getContentView() {
        return R.layout.activity_ping_test;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DaggerAppComponent) getAppComponent()).pingTestInjector.injectMembers(this);

        loading.getProgressDrawable().setColorFilter(
                getResources().getColor(R.color.accent_gradient_end), PorterDuff.Mode.SRC_IN);
        // Injection has already run above, so presenter is non-null when initPinger writes its
        // listener fields.
        initActionBar();
        initPinger();
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar the title and the up arrow are skipped.
        if (actionBar == null) return;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.connection_performance_test));
        Drawable upArrow = VectorDrawableCompat.create(getResources(),
                R.drawable.ic_back, getTheme());
        // SRC_ATOP keeps the arrow's shape and paints it in the white text color.
        upArrow.setColorFilter(getResources().getColor(R.color.text_white), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
    }

    private void initPinger() {
        // onProgress compares progress with this maximum, so 15 counts is when the test is treated
        // as finished.
        loading.setMax(15);
        presenter.progressListener = this;
        presenter.errorListener = this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Cancels the pending ping requests
        presenter.requestQueue.cancelAll("PingTest");
        // A cancelled test never reaches the full count, so the bar and the button are reset here
        // instead of in onProgress.
        loading.setVisibility(View.GONE);
        startTestButton.setEnabled(true);
        super.onPause();
    }

    public void startTest() {
        // INVISIBLE rather than GONE keeps the results' layout space while the test runs.
        contentLayout.setVisibility(View.INVISIBLE);
        startTestButton.setEnabled(false);
        // Progress restarts at 0 so onProgress can reach the maximum again on this run.
        loading.setProgress(0);
        loading.setVisibility(View.VISIBLE);
        presenter.startSearch();
        getVortexButton.setVisibility(View.GONE);
    }

    @Override
    public void onSummary(long minPing, long maxPing, long avgPing) {

    }

    @Override
    public void onResults(ServerPinger.PingStats stats) {
        // Collections.max throws on an empty list, so stats.pings must hold at least one value.
        // The largest ping becomes the top of the left axis.
        int maxPing = Collections.max(stats.pings);
        lineChart.setPinchZoom(false);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setExtraOffsets(1f, 1f, 0f, 1f);
        lineChart.setNoDataText(getString(R.string.ping_no_data));
        Description description = lineChart.getDescription();
        // An ARGB color: white with alpha 0x4D, about 30% opaque. It is shared by the description
        // and both axes.
        description.setTextColor(0x4DFFFFFF);
        description.setText("PING #");
        description.setTextSize(10.0F);
        description.setYOffset(4.0F);
        description.setXOffset(6.0F);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(0x4DFFFFFF);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setValueFormatter(new PingTestAxisFormatter(this));
        // Six labels are forced evenly across the x axis, and granularity 1 keeps label steps at
        // whole ping indexes.
        xAxis.setLabelCount(6, true);
        xAxis.setGranularity(1f);
        xAxis.setAvoidFirstLastClipping(true);

        // The left axis spans from 0 to the highest ping, for example 0 to 87 when the slowest
        // ping is 87.
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setYOffset(5f);
        leftAxis.setTextColor(0x4DFFFFFF);
        leftAxis.setEnabled(true);
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setLabelCount(6, true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(maxPing);
        leftAxis.setGranularity(1f);
        // The label formatter is given maxPing, the same value used as the axis maximum.
        leftAxis.setValueFormatter(new PingTestLabelFormatter(this, maxPing));

        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        // Only the left axis shows values; the right axis is turned off entirely.
        lineChart.getAxisRight().setEnabled(false);

        lineChart.getLegend().setEnabled(false);

        List<Entry> entries = new ArrayList<>();
        List<Integer> points = stats.pings;
        // Each ping becomes a point whose x is its index, so pings [30, 45, 38] become (0,30),
        // (1,45) and (2,38).
        for (int i = 0; i < points.size(); i++) {
            entries.add(new Entry(i, points.get(i)));
        }

        LineDataSet dataSet = new LineDataSet(entries, "");
        // The line is drawn in a single orange color only.
        dataSet.setColor(0xFFF5A623);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(false);
        // The area under the line is filled with the gradient drawable set below.
        dataSet.setDrawFilled(true);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.ping_test_gradient));

        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
        // invalidate makes the chart redraw with the new data.
        lineChart.invalidate();

        // Each text is built from a format string resource plus one stats value; the three ms
        // fields share one format.
        serverRegionText.setText(String.format(getString(R.string.ping_server_region), stats.region));
        pingAverageText.setText(String.format(getString(R.string.ping_ms), stats.averageLatency));
        pingAverageDifferenceText.setText(String.format(getString(R.string.ping_ms), stats.jitter));
        pingMaxDifferenceText.setText(String.format(getString(R.string.ping_ms), stats.getMaxJitter()));

        // The limits are exclusive. Average latency 35 gets a check, 50 an exclamation, and 60 or
        // more a cross. Both jitter values use 8 and 16 instead.
        setQualityIcon(pingAverageIcon, stats.averageLatency, 40, 60);
        setQualityIcon(pingAverageDifferenceIcon, stats.jitter, 8, 16);
        setQualityIcon(pingMaxDifferenceIcon, stats.getMaxJitter(), 8, 16);

        // The overall grade uses the average latency limits, 40 and 60.
        int averageLatency = stats.averageLatency;
        if (averageLatency < 40) {
            qualityIconView.setImageResource(R.drawable.ic_network_bars_3);
            testResultView.setText(R.string.test_result_good);
            testResultDescripitonView.setText(R.string.test_result_description_good);
            // The register button is offered only after a good result and only when no account is
            // logged in. startTest hides it again.
            if (!featureToggles.isLoggedIn()) {
                getVortexButton.setVisibility(View.VISIBLE);
                getVortexButton.setOnClickListener(new RegisterClickListener(this, this));
            }
        } else {
            if (averageLatency < 60) {
                qualityIconView.setImageResource(R.drawable.ic_network_bars_2);
                testResultView.setText(R.string.test_result_fair);
                testResultDescripitonView.setText(R.string.test_result_description_fair);
            } else {
                qualityIconView.setImageResource(R.drawable.ic_network_bars_1);
                testResultView.setText(R.string.test_result_poor);
                testResultDescripitonView.setText(R.string.test_result_description_poor);
            }
        }

        contentLayout.setVisibility(View.VISIBLE);

        Bundle bundle = new Bundle();
        // Min and max are recomputed from the raw pings, while the average comes from stats.
        // putLong widens the int values.
        bundle.putLong("avg_ping", stats.averageLatency);
        bundle.putLong("min_ping", Collections.min(stats.pings));
        bundle.putLong("max_ping", Collections.max(stats.pings));
        analytics.trackEventWithParams("ping_result", bundle);
    }

    @Override
    public void onError(String message) {
        // The test ended: another one may be started.
        loading.setVisibility(View.GONE);
        startTestButton.setEnabled(true);
        // Zero bars marks a test that produced no result.
        qualityIconView.setImageResource(R.drawable.ic_network_bars_0);
        testResultView.setText("-");
        testResultDescripitonView.setText(R.string.test_result_description_done);
        contentLayout.setVisibility(View.VISIBLE);

        // The region line keeps its format string and shows a dash in place of the region.
        serverRegionText.setText(String.format(getString(R.string.ping_server_region), "-"));
        pingAverageText.setText("-");
        pingAverageDifferenceText.setText("-");
        pingMaxDifferenceText.setText("-");

        pingAverageIcon.setImageResource(R.drawable.ic_circle_cross);
        pingAverageDifferenceIcon.setImageResource(R.drawable.ic_circle_cross);
        pingMaxDifferenceIcon.setImageResource(R.drawable.ic_circle_cross);

        lineChart.setNoDataText(getString(R.string.ping_no_data));
        lineChart.invalidate();
    }

    @Override
    public void onProgress(int count) {
        // count is the number of pings done so far. ProgressBar clamps to its maximum, so any
        // count of 15 or more ends the test and unlocks the start button.
        loading.setProgress(count);
        if (loading.getProgress() == loading.getMax()) {
            loading.setVisibility(View.GONE);
            startTestButton.setEnabled(true);
        }
    }

    /**
     * Three-way grade with exclusive limits: below goodLimit gives a check, below averageLimit an
     * exclamation, and anything else a cross. For example, value 40 with limits 40 and 60 gets the
     * exclamation.
     */
    public final void setQualityIcon(ImageView icon, int value, int goodLimit, int averageLimit) {
        if (value < goodLimit) {
            icon.setImageResource(R.drawable.ic_circle_checked);
        } else {
            if (value < averageLimit) {
                icon.setImageResource(R.drawable.ic_circle_exclamation);
            } else {
                icon.setImageResource(R.drawable.ic_circle_cross);
            }
        }
    }
}

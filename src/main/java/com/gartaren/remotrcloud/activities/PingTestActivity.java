package com.gartaren.remotrcloud.activities;

import a.b.f.a.j;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import d.d.a.a.d.c_2;
import d.d.a.a.d.h_2;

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

/**
 * Runs a ping test against a server, draws the results as a line chart and grades latency and
 * jitter.
 */
public class PingTestActivity
        extends ActionBarActivity
        implements ServerPinger.ProgressListener, ServerPinger.ErrorListener {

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
    @Inject public AccountManager featureToggles;


    @Override
    public int getContentView() {
        return R.layout.activity_ping_test;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DaggerAppComponent) getAppComponent()).pingTestActivityInjector.k(this);

        loading.getProgressDrawable().setColorFilter(
                getResources().getColor(R.color.accent_gradient_end), PorterDuff.Mode.SRC_IN);
        initActionBar();
        initPinger();
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.connection_performance_test));
        a.b.f.a.h_2 upArrow = j.a(getResources(),
                R.drawable.ic_back, getTheme());
        upArrow.setColorFilter(getResources().getColor(R.color.text_white), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
    }

    private void initPinger() {
        // A full test reports 15 progress steps; onProgress() treats reaching this max as the end
        // of the test.
        loading.setMax(15);
        presenter.progressListener = this;
        presenter.errorListener = this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Cancels the pending ping requests
        presenter.requestQueue.C("PingTest");
        loading.setVisibility(View.GONE);
        startTestButton.setEnabled(true);
        super.onPause();
    }

    public void startTest() {
        // Old results are hidden, not removed, while a new test runs, which keeps the layout size
        // stable.
        contentLayout.setVisibility(View.INVISIBLE);
        startTestButton.setEnabled(false);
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
        // Collections.max throws on an empty list, so this assumes stats.pings holds at least one
        // sample.
        int maxPing = Collections.max(stats.pings);
        lineChart.setPinchZoom(false);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.d(1f, 1f, 0f, 1f);
        lineChart.setNoDataText(getString(R.string.ping_no_data));
        c_2 description = lineChart.getDescription();
        description.mTextColor = 0x4DFFFFFF;
        description.text = "PING #";
        description.CQ = d.d.a.a.l.i_2.s(10.0F);
        description.o(4.0F);
        description.mXOffset = d.d.a.a.l.i_2.s(6.0F);

        h_2 XAxis = lineChart.getXAxis();
        XAxis.QQ = false;
        XAxis.mTextColor = 0x4DFFFFFF;
        XAxis.mPosition = h_2.a_2.BOTTOM_INSIDE;
        XAxis.a(new PingTestAxisFormatter(this));
        XAxis.l(6, true);
        XAxis.p(1f);
        XAxis.iR = true;

        // The left axis spans from 0 to the highest ping
        d.d.a.a.d.i_2 leftAxis = lineChart.getAxisLeft();
        leftAxis.o(5f);
        leftAxis.mTextColor = 0x4DFFFFFF;
        leftAxis.P(true);
        leftAxis.kR = true;
        leftAxis.mPosition = d.d.a.a.d.i_2.b_2.INSIDE_CHART;
        leftAxis.l(6, true);
        // The axis limits and the cached range eR are set by hand: min 0 and max maxPing, for
        // example a span of 0 to 87 when the slowest ping is 87.
        leftAxis.aR = true;
        leftAxis.dR = 0f;
        leftAxis.eR = Math.abs(leftAxis.cR - leftAxis.dR);
        leftAxis.bR = true;
        leftAxis.cR = maxPing;
        // eR is recomputed because the first calculation ran before cR had been set to maxPing.
        leftAxis.eR = Math.abs(leftAxis.cR - leftAxis.dR);
        leftAxis.p(1f);
        leftAxis.a(new PingTestLabelFormatter(this, maxPing));

        lineChart.getAxisLeft().QQ = false;
        lineChart.getAxisRight().QQ = false;
        lineChart.getAxisRight().P(false);

        lineChart.getLegend().mEnabled = false;

        List<Entry> entries = new ArrayList<>();
        List<Integer> points = stats.pings;
        // The x value is the sample index, so the chart's x axis counts pings from 0.
        for (int i = 0; i < points.size(); i++) {
            entries.add(new Entry(i, points.get(i)));
        }

        d.d.a.a.e.i_2 dataSet = new d.d.a.a.e.i_2(entries, "");
        // Existing colors are cleared so the line is drawn in a single orange color only.
        if (dataSet.mColors == null) dataSet.mColors = new ArrayList<>();
        dataSet.mColors.clear();
        dataSet.mColors.add(0xFFF5A623);
        dataSet.dS = false;
        dataSet.AS = false;
        dataSet.zS = false;
        dataSet.sS = true;
        dataSet.Dp = d.d.a.a.e.i_2.a_2.CUBIC_BEZIER;
        dataSet.rS = ContextCompat.getDrawable(this, R.drawable.ping_test_gradient);

        d.d.a.a.e.h_2 lineData = new d.d.a.a.e.h_2(dataSet);
        lineChart.setData(lineData);
        lineChart.invalidate();

        serverRegionText.setText(String.format(getString(R.string.ping_server_region), stats.region));
        pingAverageText.setText(String.format(getString(R.string.ping_ms), stats.averageLatency));
        pingAverageDifferenceText.setText(String.format(getString(R.string.ping_ms), stats.jitter));
        pingMaxDifferenceText.setText(String.format(getString(R.string.ping_ms), stats.getMaxJitter()));

        // Icon thresholds: average latency is good below 40 and fair below 60; jitter is good
        // below 8 and fair below 16.
        setQualityIcon(pingAverageIcon, stats.averageLatency, 40, 60);
        setQualityIcon(pingAverageDifferenceIcon, stats.jitter, 8, 16);
        setQualityIcon(pingMaxDifferenceIcon, stats.getMaxJitter(), 8, 16);

        // The overall grade compares jitter with 40 and 60, the same limits used for average
        // latency above, not the 8 and 16 jitter limits.
        int jitter = stats.jitter;
        if (jitter < 40) {
            qualityIconView.setImageResource(R.drawable.ic_network_bars_3);
            testResultView.setText(R.string.test_result_good);
            testResultDescripitonView.setText(R.string.test_result_description_good);
            // Only guests are offered the register button after a good result.
            if (!featureToggles.isLoggedIn()) {
                getVortexButton.setVisibility(View.VISIBLE);
                getVortexButton.setOnClickListener(new RegisterClickListener(this, this));
            }
        } else {
            if (jitter < 60) {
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
        bundle.putLong("avg_ping", stats.averageLatency);
        bundle.putLong("min_ping", Collections.min(stats.pings));
        bundle.putLong("max_ping", Collections.max(stats.pings));
        analytics.trackEventWithParams("ping_result", bundle);
    }

    @Override
    public void onError(String message) {
        // On error the bars icon is set to level 0 and then overwritten with level 1 further down.
        qualityIconView.setImageResource(R.drawable.ic_network_bars_0);
        testResultView.setText("-");
        testResultDescripitonView.setText(R.string.test_result_description_done);
        contentLayout.setVisibility(View.VISIBLE);

        serverRegionText.setText(String.format(getString(R.string.ping_server_region), "-"));
        pingAverageText.setText("-");
        pingAverageDifferenceText.setText("-");
        pingMaxDifferenceText.setText("-");

        pingAverageIcon.setImageResource(R.drawable.ic_circle_cross);
        pingAverageDifferenceIcon.setImageResource(R.drawable.ic_circle_cross);
        pingMaxDifferenceIcon.setImageResource(R.drawable.ic_circle_cross);

        qualityIconView.setImageResource(R.drawable.ic_network_bars_1);
        lineChart.setNoDataText(getString(R.string.ping_no_data));
        lineChart.invalidate();
    }

    @Override
    public void onProgress(int count) {
        loading.setProgress(count);
        // Hitting the max of 15 marks the test as finished and allows another run.
        if (loading.getProgress() == loading.getMax()) {
            loading.setVisibility(View.GONE);
            startTestButton.setEnabled(true);
        }
    }

    /**
     * Shows a check when value < goodLimit, an exclamation when value < averageLimit, and a cross
     * otherwise; both limits are exclusive.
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

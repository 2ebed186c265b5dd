/*
 * Edits streaming quality settings kept in default shared preferences. onCreate reads bitrate,
 * frame rate and a performance monitor flag and shows them on two seek bars and a checkbox. onStop
 * writes the current values back. Because seek bars start at 0, each stored value is shifted by a
 * fixed offset: bitrate spans 3 to 15 Mbps and fps spans 30 to 60.
 */
package com.gartaren.remotrcloud.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.TextView;

import app.ui.listeners.MbpsSeekBarListener;
import app.ui.listeners.FpsSeekBarListener;
import app.ui.listeners.BaseCloudActivity;

import id.skyegrid.skyegrid.R;

public class QualitySettingsActivity extends BaseCloudActivity {

    public AppCompatSeekBar bitrateSeekBar;
    public TextView videoQualityLabel;
    public AppCompatSeekBar fpsSeekBar;
    public TextView fpsLabel;
    public CheckBox performanceCheckBox;
    public SharedPreferences preferences;

    // Accessors used by the seek bar listeners
    public static TextView getVideoQualityLabel(QualitySettingsActivity activity) {
        return activity.videoQualityLabel;
    }

    public static AppCompatSeekBar getFpsSeekBar(QualitySettingsActivity activity) {
        return activity.fpsSeekBar;
    }

    public static TextView getFpsLabel(QualitySettingsActivity activity) {
        return activity.fpsLabel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        setContentView(R.layout.dialog_quality_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.top_menu_quality_settings);

        performanceCheckBox = (CheckBox) findViewById(R.id.performance_checkbox);
        performanceCheckBox.setChecked(preferences.getBoolean("performance_monitor_setting", false));

        bitrateSeekBar = (AppCompatSeekBar) findViewById(R.id.quality_seek_bar);
        videoQualityLabel = (TextView) findViewById(R.id.video_quality_label);
        // Max 12 with offset 3 gives 3 to 15 Mbps. The stored default of 6 becomes progress 3.
        bitrateSeekBar.setMax(12);
        bitrateSeekBar.setOnSeekBarChangeListener(new MbpsSeekBarListener(this));
        // The listener is attached before setProgress, so it also sees this initial value.
        bitrateSeekBar.setProgress(preferences.getInt("bitrate_setting", 6) - 3);
        videoQualityLabel.setText(String.format(getString(R.string.quality_settings_mbps), bitrateSeekBar.getProgress() + 3));

        fpsLabel = (TextView) findViewById(R.id.fps_label);
        fpsSeekBar = (AppCompatSeekBar) findViewById(R.id.fps_seek_bar);
        // Max 30 with offset 30 gives 30 to 60 fps. The default 60 maps to progress 30, the far
        // right.
        fpsSeekBar.setMax(30);
        fpsSeekBar.setOnSeekBarChangeListener(new FpsSeekBarListener(this));
        // A stored value outside the range is clamped by the seek bar. For example, a stored 20
        // gives -10 and clamps to 0, which is shown and later saved as 30.
        fpsSeekBar.setProgress(preferences.getInt("fps_setting", 60) - 30);
        fpsLabel.setText(String.format(getString(R.string.quality_settings_fps), fpsSeekBar.getProgress() + 30));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen, and the values are saved in the onStop that follows.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Saving here covers leaving by back as well as by up. apply writes to disk
        // asynchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("bitrate_setting", bitrateSeekBar.getProgress() + 3);
        editor.putInt("fps_setting", fpsSeekBar.getProgress() + 30);
        editor.putBoolean("performance_monitor_setting", performanceCheckBox.isChecked());
        editor.apply();
        super.onStop();
    }
}

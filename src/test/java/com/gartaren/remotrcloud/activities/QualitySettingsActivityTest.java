/*
 * Checks that the quality settings screen shows its default bitrate and frame rate labels and
 * updates them as the controls change. It then checks that the choices are written to the default
 * shared preferences when the screen stops, and that a new instance reads them back.
 */
package com.gartaren.remotrcloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.gartaren.remotrcloud.Host;

import id.skyegrid.skyegrid.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QualitySettingsActivityTest {
    @Test
    public void choicesAreShownSavedOnStopAndShownAgain() {
        // Only the intent comes from the drawer; the activity gets its own controller so the test
        // can drive pause and stop.
        Intent open = PingTestActivityTest.fromDrawer(R.id.quality_settings);
        ActivityController<QualitySettingsActivity> first = Robolectric.buildActivity(QualitySettingsActivity.class, open).setup();
        QualitySettingsActivity settings = first.get();
        assertTrue(Host.visibleTexts(settings).containsAll(Arrays.asList("Video quality: 6 Mbps", "Frame rate: 60 FPS")));
        // Progress 12 shows as 15 Mbps and progress 0 as 30 FPS.
        settings.bitrateSeekBar.setProgress(12);
        settings.fpsSeekBar.setProgress(0);
        settings.performanceCheckBox.performClick();
        assertTrue(Host.visibleTexts(settings).containsAll(Arrays.asList("Video quality: 15 Mbps", "Frame rate: 30 FPS")));
        // Pausing then stopping is when the choices reach the preferences. The stored bitrate is
        // the Mbps value, 15, not the seek bar progress, 12.
        first.pause().stop();
        assertEquals(15, PreferenceManager.getDefaultSharedPreferences(settings).getInt("bitrate_setting", 0));

        // A second instance with the same intent must rebuild its labels and checkbox from the
        // preferences.
        QualitySettingsActivity again = Robolectric.buildActivity(QualitySettingsActivity.class, open).setup().get();
        assertTrue(Host.visibleTexts(again).containsAll(Arrays.asList("Video quality: 15 Mbps", "Frame rate: 30 FPS")));
        assertTrue(again.performanceCheckBox.isChecked());
    }
}

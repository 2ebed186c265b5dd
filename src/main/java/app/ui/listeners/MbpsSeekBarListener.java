/*
 * Updates the video bitrate label of the quality screen as its seek bar moves, showing the
 * callback's progress plus 3 through the Mbps format string.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.gartaren.remotrcloud.activities.QualitySettingsActivity;

import id.skyegrid.skyegrid.R;

public class MbpsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final QualitySettingsActivity owner;

    public MbpsSeekBarListener(QualitySettingsActivity qualitySettingsActivity) {
        this.owner = qualitySettingsActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i2, boolean z) {
        // Example: progress 0 shows 3; progress 17 shows 20. Unlike the FPS listener, this uses
        // the callback argument directly.
        QualitySettingsActivity.getVideoQualityLabel(this.owner).setText(String.format(this.owner.getString(R.string.quality_settings_mbps), new Object[]{Integer.valueOf(i2 + 3)}));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

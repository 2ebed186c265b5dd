/*
 * Keeps the frame-rate label of the quality screen in step with its seek bar, showing the bar's
 * progress plus 30 through the FPS format string.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.gartaren.remotrcloud.activities.QualitySettingsActivity;

import id.skyegrid.skyegrid.R;

public class FpsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final QualitySettingsActivity owner;

    public FpsSeekBarListener(QualitySettingsActivity qualitySettingsActivity) {
        this.owner = qualitySettingsActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i2, boolean z) {
        // Reads the progress from the activity's own FPS seek bar, not from the callback argument.
        // Example: progress 0 shows 30; progress 30 shows 60.
        QualitySettingsActivity.getFpsLabel(this.owner).setText(String.format(this.owner.getString(R.string.quality_settings_fps), new Object[]{Integer.valueOf(QualitySettingsActivity.getFpsSeekBar(this.owner).getProgress() + 30)}));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

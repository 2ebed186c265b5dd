package app.ui.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import com.gartaren.remotrcloud.activities.TouchScreenMappingActivity;

import id.skyegrid.skyegrid.R;

public class AccelerationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TouchScreenMappingActivity activity;
    public final TextView valueView;

    public AccelerationSeekBarListener(TouchScreenMappingActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Format the progress to the correct text
        String acceleration = (progress == 0) ? activity.getString(R.string.disabled) : "" + progress;
        // Set the text view to show the new value
        valueView.setText(acceleration);
        // Assign the acceleration as the label on the button
        TouchScreenMappingActivity.getSelectedButton(activity).setAssignedTo(acceleration);
        // Update the settings acceleration
        TouchScreenMappingActivity.getMappingModel(activity).setAcceleration(progress);
        // Updates the adapter
        TouchScreenMappingActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Not used but required for implementation
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Not used but required for implementation
    }
}

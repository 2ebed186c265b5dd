package app.ui.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import com.gartaren.remotrcloud.activities.TouchScreenMappingActivity;

import java.text.DecimalFormat;

public class DpiSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final TouchScreenMappingActivity activity;
    public final TextView valueView;

    public DpiSeekBarListener(TouchScreenMappingActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shows the new DPI, labels the selected button and stores it in its settings, then
        // refreshes the list so the label appears.
        DecimalFormat formatter = TouchScreenMappingActivity.getDecimalFormat(activity);
        // Progress maps linearly to DPI: progress 0 gives 200 DPI, progress 10 gives 300, each
        // step adds 10.
        int value = (progress + 20) * 10;
        String dpi = formatter.format(value) + " DPI";
        // Set the text view to show the new value
        valueView.setText(dpi);
        // Assign the dpi as the label on the button
        TouchScreenMappingActivity.getSelectedButton(activity).setAssignedTo(dpi);
        // Update the settings dpi
        TouchScreenMappingActivity.getMappingModel(activity).setDpi(value);
        // Updates the adapter
        TouchScreenMappingActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Not used but was required for implementing class
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Not used but was required for implementing class
    }


}

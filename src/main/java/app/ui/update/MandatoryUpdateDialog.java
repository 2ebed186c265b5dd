/*
 * Update prompt offering only two actions, open the store or quit, with the latest version shown
 * in its message. newInstance stores the version as text in the arguments. onCreateDialog reads it
 * back to format the message, then wires the quit button to UpdateQuitListener and the accept
 * button to UpdateAcceptListener.
 */
package app.ui.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gartaren.remotrcloud.models.AppVersion;

import id.skyegrid.skyegrid.R;

public class MandatoryUpdateDialog extends UpdateDialogBase {

    public static MandatoryUpdateDialog newInstance(AppVersion latestVersion) {
        Bundle arguments = new Bundle();
        // Keeping the version in the arguments lets the fragment framework restore it when the
        // dialog is recreated. latestVersion must be non-null, since toString is called on it.
        arguments.putString("latestVersion", latestVersion.toString());

        MandatoryUpdateDialog dialog = new MandatoryUpdateDialog();
        dialog.setArguments(arguments);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();

        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_mandatory_update, null);

        Bundle arguments = getArguments();

        String latestVersion = arguments.getString("latestVersion");

        TextView message = (TextView)dialogLayout.findViewById(R.id.dialog_update_mandatory_message);
        // The format string takes three values in order: the version text, a fixed URL string and
        // the app name.
        message.setText(getString(R.string.dialog_update_mandatory_message, latestVersion, "https://games.example", getString(R.string.app_name)));

        Button updateQuitButton = (Button) dialogLayout.findViewById(R.id.dialog_update_quit_button);
        // Quitting finishes the activity instead of only closing the dialog.
        updateQuitButton.setOnClickListener(new UpdateQuitListener(this, activity));

        Button updateAcceptButton = (Button) dialogLayout.findViewById(R.id.dialog_update_accept_button);
        updateAcceptButton.setOnClickListener(new UpdateAcceptListener(this, activity));

        // Build the dialog
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setView(dialogLayout)
                .create();

        // Taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}

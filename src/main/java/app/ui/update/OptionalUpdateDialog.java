/*
 * Skippable update prompt showing the latest version, with a cancel button that dismisses it and
 * an accept button that opens the store. newInstance stores the version as text in the arguments,
 * and onCreateDialog reads it back to fill the message. Unlike MandatoryUpdateDialog, it does not
 * block outside taps and has no quit action.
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

public class OptionalUpdateDialog extends UpdateDialogBase {
    public static OptionalUpdateDialog newInstance(AppVersion latestVersion) {
        Bundle arguments = new Bundle();
        // latestVersion must be non-null, and its toString text is what the message shows.
        arguments.putString("latestVersion", latestVersion.toString());

        OptionalUpdateDialog dialog = new OptionalUpdateDialog();
        dialog.setArguments(arguments);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();

        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_optional_update, null);

        Bundle arguments = getArguments();
        String latestVersion = arguments.getString("latestVersion");

        TextView message = (TextView)dialogLayout.findViewById(R.id.dialog_update_optional_message);
        // The message is filled with the version text, a fixed URL string and the app name, in
        // that order.
        message.setText(getString(R.string.dialog_update_optional_message, latestVersion.toString(), "https://games.example", getString(R.string.app_name)));

        Button updateCancelButton = (Button) dialogLayout.findViewById(R.id.dialog_update_cancel_button);
        updateCancelButton.setOnClickListener(new OptionalUpdateCancelListener(this));

        Button updateAcceptButton = (Button) dialogLayout.findViewById(R.id.dialog_update_accept_button);
        updateAcceptButton.setOnClickListener(new OptionalUpdateAcceptListener(this, activity));

        // Build the dialog
        return new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setView(dialogLayout)
                .create();
    }
}

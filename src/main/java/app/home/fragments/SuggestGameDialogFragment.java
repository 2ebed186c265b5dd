/*
 * Dialog asking the user to suggest a game. onCreateDialog injects the analytics tracker, inflates
 * a layout with one title field and builds a cancelable alert dialog. Its submit button hands the
 * field to SuggestGameClickListener, which reads analytics from this fragment. On dismiss, the
 * event is passed on to the hosting activity when that activity listens for dismissals.
 */
package app.home.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.gartaren.remotrcloud.RemotrCloud;

import app.di.DaggerAppComponent;
import app.tracking.impl.AnalyticsTracker;

import id.skyegrid.skyegrid.R;

import javax.inject.Inject;

public class SuggestGameDialogFragment extends DialogFragment {

    @Inject public AnalyticsTracker analytics;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ((DaggerAppComponent) RemotrCloud.getAppComponent()).locationInjector.injectMembers(this);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // analytics is injected just above, so it is set before the submit button can be pressed.
        // The layout is inflated with a null parent because the dialog supplies its own container.
        View dialogLayout = inflater.inflate(R.layout.dialog_suggest_game, null);
        EditText gameTitleInput = dialogLayout.findViewById(R.id.game_title);

        // Build the dialog and set up the button click handlers
        return new AlertDialog.Builder(getActivity(), R.style.DialogTheme)
                .setView(dialogLayout)
                .setTitle(R.string.would_you_like_to_add_new_game)
                .setCancelable(true)
                .setPositiveButton(R.string.submit, new SuggestGameClickListener(this, gameTitleInput))
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        final FragmentActivity activity = getActivity();
        // Forwards the dismissal only if the activity implements OnDismissListener. Any other host
        // is skipped, and so is a null activity, since instanceof is false for null.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }
}

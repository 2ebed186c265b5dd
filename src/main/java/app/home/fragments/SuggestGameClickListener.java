/*
 * Submit handler for the suggest-game dialog: sends the typed title to analytics as a
 * "suggest_game" event.
 */
package app.home.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

public class SuggestGameClickListener implements DialogInterface.OnClickListener {
    public final SuggestGameDialogFragment dialog;
    public final EditText titleInput;

    public SuggestGameClickListener(SuggestGameDialogFragment dialog, EditText titleInput) {
        this.dialog     = dialog;
        this.titleInput = titleInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty field sends nothing. Whitespace is not trimmed, so a title made of spaces is
        // still sent. The title is lowercased with the default locale, so "Half Life" becomes
        // "half life".
        if (!titleInput.getText().toString().isEmpty()) {
            Bundle params = new Bundle();
            params.putString("game_title", titleInput.getText().toString().toLowerCase());
            String message = "Suggest game: " + params.getString("game_title");
            this.dialog.analytics.trackEventWithParams("suggest_game", params);
        }
    }
}

/*
 * Text watcher for the first credentials field that clears the "field empty" error as soon as the
 * field holds any text; other errors on the layout are left in place.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.gartaren.remotrcloud.activities.UserCredentialsActivity;

import id.skyegrid.skyegrid.R;

public class FirstPageTextWatcher implements TextWatcher {
    public final UserCredentialsActivity activity;

    public FirstPageTextWatcher(UserCredentialsActivity userCredentialsActivity) {
        this.activity = userCredentialsActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence error = this.activity.firstPageInputLayout.getError();
        String emptyError = this.activity.getString(R.string.error_field_empty);
        // Both conditions are needed: text typed while a different error is shown, or a field left
        // empty, keeps the current error. A null error never matches.
        if (emptyError.equals(error) && s.length() > 0) {
            this.activity.firstPageInputLayout.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Text watcher for the second credentials field that clears the "field empty" error once any text
 * is present, and clears the eight-character error only once the text reaches eight characters.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.gartaren.remotrcloud.activities.UserCredentialsActivity;

import id.skyegrid.skyegrid.R;

public class SecondPageTextWatcher implements TextWatcher {
    public final UserCredentialsActivity activity;

    public SecondPageTextWatcher(UserCredentialsActivity userCredentialsActivity) {
        this.activity = userCredentialsActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both checks below compare this error, read before either setError call.
        CharSequence error = this.activity.secondPageInputLayout.getError();
        if (s.length() > 0) {
            if (this.activity.getString(R.string.error_field_empty).equals(error)) {
                this.activity.secondPageInputLayout.setError(null);
            }
            // Example: while the eight-character error is shown, typing a seventh character keeps
            // it and the eighth clears it.
            if (this.activity.getString(R.string.error_password_8_chars).equals(error) && s.length() >= 8) {
                this.activity.secondPageInputLayout.setError(null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

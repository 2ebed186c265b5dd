/*
 * Expands the edit text when it gains focus and collapses it when it loses focus, then records the
 * new state through ExpandableEditText.focusFlag.
 */
package app.images;

import android.view.View;

import com.gartaren.remotrcloud.views.ExpandableEditText;

public class ExpandableFocusListener implements View.OnFocusChangeListener {

    public final ExpandableEditText editText;

    public ExpandableFocusListener(ExpandableEditText text) {
        this.editText = text;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            this.editText.expand();
            ExpandableEditText.focusFlag(this.editText, true);
        } else {
            this.editText.collapse();
            ExpandableEditText.focusFlag(this.editText, false);
        }
    }
}

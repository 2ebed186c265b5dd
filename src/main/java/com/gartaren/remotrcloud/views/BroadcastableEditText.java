/*
 * Text field that reports its keyboard needs to the rest of the app through the default EventBus
 * whenever it gains or loses focus. On gaining focus it moves the caret to the end and posts an
 * open or forced-open keyboard event, depending on forceOpenKeyboard. On losing focus it posts a
 * hide event and also closes the soft input window itself.
 */
package com.gartaren.remotrcloud.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import com.gartaren.remotrcloud.models.UdpEvent;

import org.greenrobot.eventbus.EventBus;

import id.skyegrid.skyegrid.R;

public class BroadcastableEditText extends TextInputEditText {

    public boolean forceOpenKeyboard = false;

    public BroadcastableEditText(Context context) {
        // The one- and two-argument constructors pass R.attr.editTextStyle as the default style
        // attribute.
        super(context, null, R.attr.editTextStyle);
    }

    public BroadcastableEditText(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.editTextStyle);
    }

    public BroadcastableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read only on the next focus gain; changing it while the field is focused posts nothing.
     */
    public void setForceOpenKeyboard(boolean forceOpenKeyboard) {
        this.forceOpenKeyboard = forceOpenKeyboard;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // Placing the caret after the last character means typed input appends rather than
            // inserting at the tap point.
            setSelection(getText().length());
            if (forceOpenKeyboard) {
                EventBus.getDefault().post(UdpEvent.FORCE_OPEN_CONTROLLER_KEYBOARD);
            } else {
                EventBus.getDefault().post(UdpEvent.OPEN_CONTROLLER_KEYBOARD);
            }
        } else {
            EventBus.getDefault().post(UdpEvent.HIDE_CONTROLLER_KEYBOARD);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

}

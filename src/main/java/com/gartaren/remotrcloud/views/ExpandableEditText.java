/*
 * Edit text that animates its width over 200 ms: expand saves the current measured width and
 * widens to the search_expanded_size dimension, and collapse animates back to that saved width and
 * drops focus. expand must run before collapse, since width starts at 0.
 */
package com.gartaren.remotrcloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import app.images.ExpandableFocusListener;
import app.images.WidthAnimation;
import app.util.Dimens;

import id.skyegrid.skyegrid.R;

public class ExpandableEditText extends BroadcastableEditText {
    public int width;

    public ExpandableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnFocusChangeListener(new ExpandableFocusListener(this));
    }

    public void collapse() {
        Animation anim = new WidthAnimation(this, width, 200);
        startAnimation(anim);
        clearFocus();
    }

    public void expand() {
        width = getMeasuredWidth();
        int aWidth = getResources().getDimensionPixelSize(R.dimen.search_expanded_size);
        Animation anim = new WidthAnimation(this, aWidth, 200);
        startAnimation(anim);
    }

    // Returns the given flag unchanged
    public static boolean focusFlag(ExpandableEditText editText, boolean hasFocus) {
        return hasFocus;
    }

    public void setExpanded(boolean flag) {
    }
}

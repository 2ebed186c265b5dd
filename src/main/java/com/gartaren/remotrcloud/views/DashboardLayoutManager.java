/*
 * Overrides focus search so left, right, forward and backward step through adapter positions one
 * at a time instead of by screen geometry.
 */
package com.gartaren.remotrcloud.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

public class DashboardLayoutManager extends LinearLayoutManager {
    public DashboardLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public DashboardLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_FORWARD) {
            int position = getPosition(focused);
            if (position < getItemCount() - 1) {
                return findViewByPosition(position + 1);
            }
        } else if (direction == View.FOCUS_LEFT || direction == View.FOCUS_BACKWARD) {
            int position = getPosition(focused);
            if (position > 0) {
                return findViewByPosition(position - 1);
            }
        } else {
            return null;
        }
        // At either end focus stays on the current view; other directions return null so the
        // default search runs, as does a neighbour that findViewByPosition cannot find attached.
        return focused;
    }
}

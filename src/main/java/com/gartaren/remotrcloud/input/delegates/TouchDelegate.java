/*
 * Receives gesture callbacks from a touch surface: taps, double taps, long presses, and moves
 * bracketed by start and end calls.
 */
package com.gartaren.remotrcloud.input.delegates;

import android.view.MotionEvent;

public interface TouchDelegate {
    void onSingleTap();
    void onDoubleTap();
    void onDoubleTapUp();
    void onLongPress();
    void onLongPressUp();
    void onMove(float prevX, float prevY, float posX, float posY, float diffX, float diffY, MotionEvent start, MotionEvent current);
    void onMoveStart();
    void onMoveEnd();
}

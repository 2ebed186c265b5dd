/*
 * Image view that holds a cursor position and redraws it by posting redrawTask whenever the
 * position or the video layout changes. onMarginsChanged copies the video view's translation,
 * scaled size and zoom, which moveCursorBy needs to turn pixel deltas into cursor units.
 */
package com.gartaren.remotrcloud.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import app.images.CursorLayoutUpdater;

public class CursorView extends AppCompatImageView implements ScalableVideoView.OnChangeListener {

    public Runnable redrawTask = new CursorLayoutUpdater(this);
    /**
     * Cursor coordinates are in units of the scaled video size, not pixels.
     */
    public double cursorX;
    public double cursorY;
    public double translateTop;
    public double translateLeft;
    public int scaledWidth;
    public int scaledHeight;
    public double zoom;

    public CursorView(Context context) {
        super(context, null, 0);
    }

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CursorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMarginsChanged(ScalableVideoView view) {
        translateTop = view.getTranslateTop();
        translateLeft = view.getTranslateLeft();
        scaledWidth = view.getScaledWidth();
        scaledHeight = view.getScaledHeight();
        zoom = view.getZoom();
        // Posting runs the redraw on the UI thread after the new layout values are stored.
        post(redrawTask);
    }

    public double getCursorX() {
        return cursorX;
    }

    public double getCursorY() {
        return cursorY;
    }

    public void moveCursorBy(float deltaX, float deltaY) {
        // These stay zero until the first onMarginsChanged, so earlier moves are dropped instead
        // of dividing by zero.
        if (scaledWidth == 0 || scaledHeight == 0 || zoom == 0) {
            return;
        }
        // Example: deltaX 50, scaledWidth 1000 and zoom 2 add 0.025 to cursorX.
        cursorX += (deltaX / scaledWidth) / zoom;
        cursorY += (deltaY / scaledHeight) / zoom;
        post(redrawTask);
    }

    /**
     * Stores the values as given, with no scaling or clamping.
     */
    public void setCursorPosition(float x, float y) {
        cursorX = x;
        cursorY = y;
        post(redrawTask);
    }

}

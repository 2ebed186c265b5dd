/*
 * Runnable that changes the cursor view's own fields and layout params in place, turning its
 * normalized coordinates, zoom and pan offsets into FrameLayout margins and size.
 */
package app.images;

import android.widget.FrameLayout;

import com.gartaren.remotrcloud.views.CursorView;

/**
 * Clamps the cursor position and updates the cursor view's layout from it.
 */
public class CursorLayoutUpdater implements Runnable {

    public final CursorView cursorView;

    public CursorLayoutUpdater(CursorView view) {
        super();
        this.cursorView = view;
    }

    @Override
    public void run() {
    	// Keeps each coordinate inside the scaled image; e.g. 1.3 becomes 1.0 and -0.2 becomes
    	// 0.0.
    	cursorView.cursorX = (Math.max(Math.min(cursorView.cursorX, 1.0), .0));
    	cursorView.cursorY = (Math.max(Math.min(cursorView.cursorY, 1.0), .0));
        FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) this.cursorView.getLayoutParams();
        // The zoom multiply cancels the inner division, so the margin is zoom*x*scaledWidth +
        // translateLeft; e.g. zoom 2, x 0.5, width 400, translateLeft 10 gives 2*(200+5) = 410.
        parms.leftMargin = (int) (cursorView.zoom * (cursorView.cursorX * cursorView.scaledWidth + (cursorView.translateLeft / cursorView.zoom)));
        parms.topMargin =  (int) (cursorView.zoom * (cursorView.cursorY * cursorView.scaledHeight + (cursorView.translateTop / cursorView.zoom)));
        // A cursor with no drawable gets zero size; otherwise the drawable's intrinsic size is
        // scaled by zoom.
        parms.width =   this.cursorView.getDrawable() != null ? (int) (cursorView.zoom * this.cursorView.getDrawable().getIntrinsicWidth()) : 0;
        parms.height =  this.cursorView.getDrawable() != null ? (int) (cursorView.zoom * this.cursorView.getDrawable().getIntrinsicHeight()) : 0;
        this.cursorView.requestLayout();
    }

}

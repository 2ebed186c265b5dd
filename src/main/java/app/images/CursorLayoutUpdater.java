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
    	// Cursor coordinates are normalized; clamping keeps them in 0..1, for example 1.3 becomes
    	// 1.0.
    	CursorView.writeCursorX(cursorView, Math.max(Math.min(CursorView.readCursorX(cursorView), 1.0), .0));
    	CursorView.writeCursorY(cursorView, Math.max(Math.min(CursorView.readCursorY(cursorView), 1.0), .0));
        FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) this.cursorView.getLayoutParams();
        // Margin = zoom*(x*scaledWidth) + translateLeft, because the zoom is divided out and
        // multiplied back in; for example zoom 2, x 0.5, width 100, translate 10 gives 110.
        parms.leftMargin = (int) (CursorView.readZoom(cursorView) * (CursorView.readCursorX(cursorView) * CursorView.readScaledWidth(cursorView) + (CursorView.readTranslateLeft(cursorView) / CursorView.readZoom(cursorView))));
        parms.topMargin =  (int) (CursorView.readZoom(cursorView) * (CursorView.readCursorY(cursorView) * CursorView.readScaledHeight(cursorView) + (CursorView.readTranslateTop(cursorView) / CursorView.readZoom(cursorView))));
        // Without a drawable the cursor collapses to zero size instead of throwing.
        parms.width =   this.cursorView.getDrawable() != null ? (int) (CursorView.readZoom(cursorView) * this.cursorView.getDrawable().getIntrinsicWidth()) : 0;
        parms.height =  this.cursorView.getDrawable() != null ? (int) (CursorView.readZoom(cursorView) * this.cursorView.getDrawable().getIntrinsicHeight()) : 0;
        this.cursorView.requestLayout();
    }

}

/*
 * Lays out adapter views side by side and scrolls them horizontally by hand, keeping only the
 * children that intersect the view. currentX is the scroll position drawn last and nextX is the
 * one wanted. Each onLayout shifts by their difference, moves children pushed fully off either
 * side into removedViewQueue, fills any gaps from the adapter, and places the children starting at
 * displayOffset. onFling and onDown drive the Scroller, whose position onLayout reads until it
 * finishes.
 */
package com.gartaren.remotrcloud.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import app.images.HorizontalDataObserver;
import app.images.HorizontalGestureListener;
import app.images.HorizontalHideListener;
import app.images.HorizontalLayoutRunnable;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A horizontally scrolling list of adapter views (the touch editor's widget menu). Only the
 * visible children exist; views scrolled out are recycled.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public ListAdapter adapter;
    public boolean dataChanged = false;
    /**
     * leftViewIndex is the adapter position just left of the first child (-1 when there is none),
     * and rightViewIndex is the one just right of the last child. The children therefore cover
     * positions leftViewIndex + 1 to rightViewIndex - 1.
     */
    public int leftViewIndex = -1;
    public int rightViewIndex = 0;
    public int currentX;
    public int nextX;
    /**
     * maxX stays Integer.MAX_VALUE until the last adapter item has been measured, so scrolling has
     * no right bound before that.
     */
    public int maxX = Integer.MAX_VALUE;
    public int displayOffset = 0;
    public int selectedViewIndex = -1;
    public Scroller scroller;
    public GestureDetector gesture;
    public final Queue<View> removedViewQueue = new LinkedList<>();
    public final DataSetObserver dataObserver = new HorizontalDataObserver(this);

    public OnItemClickListener onItemClicked;
    public OnItemSelectedListener onItemSelected;
    public OnItemLongClickListener onItemLongClicked;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The method is final because the constructor calls it, so a subclass cannot replace it. It
     * resets scroll state and creates a new Scroller and GestureDetector but keeps the children;
     * reset also clears those.
     */
    public final synchronized void initView() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gesture = new GestureDetector(getContext(), new HorizontalGestureListener(this));
    }

    public synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    public void show() {
        clearAnimation();
        setVisibility(View.VISIBLE);
        requestFocus();
    }

    public void hide() {
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(300);
        fadeOut.setAnimationListener(new HorizontalHideListener(this));
        startAnimation(fadeOut);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClicked = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClicked = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelected = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return selectedViewIndex >= 0 ? getChildAt(selectedViewIndex) : null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataObserver);
        reset();
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * viewPos -1 appends and 0 prepends. A child without layout params gets wrap-content width and
     * full height, and is measured with at most this view's size.
     */
    public final void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    public synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // On a data change the children are rebuilt from position 0 while nextX keeps the old
        // scroll position. With currentX reset to 0, dx becomes -oldCurrentX: for oldCurrentX 300
        // and width 500, views fill up to 800 pixels and are placed starting at -300.
        if (dataChanged) {
            int oldCurrentX = currentX;
            initView();
            removeAllViewsInLayout();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Forcing the scroller to finish at either bound stops the re-posting below once a fling
        // reaches an edge.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // dx is positive when content moves right, towards scroll position 0. Removal and filling
        // test each child's current edge plus dx, i.e. where it will sit after this pass;
        // positionItems then applies the shift.
        int dx = currentX - nextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        if (!scroller.isFinished()) {
            post(new HorizontalLayoutRunnable(this));
        }
    }

    public final void fillList(int dx) {
        View edge = getChildAt(getChildCount() - 1);
        fillListRight(edge != null ? edge.getRight() : 0, dx);
        edge = getChildAt(0);
        fillListLeft(edge != null ? edge.getLeft() : 0, dx);
    }

    public final void fillListRight(int rightEdge, int dx) {
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // The content's right end in scroll coordinates is currentX + rightEdge, and maxX
                // is that minus the width. With currentX 0, width 500 and three 200-pixel items,
                // maxX is 100; content narrower than the view clamps it to 0.
                maxX = currentX + rightEdge - getWidth();
            }
            if (maxX < 0) {
                maxX = 0;
            }
            rightViewIndex++;
        }
    }

    public final void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // Each view added on the left moves displayOffset back by its width, so positionItems
            // starts further left.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    public final void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            // Removed views are handed back to the adapter as convertView by the fill methods;
            // poll returns null when the queue is empty.
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    public final void positionItems(int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width + child.getPaddingRight();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The non-short-circuit | makes both the normal dispatch and the gesture detector see
        // every event.
        return super.dispatchTouchEvent(event) | gesture.onTouchEvent(event);
    }

    public void onFling(float velocityX) {
        synchronized (this) {
            // Velocity is negated because a finger moving right scrolls towards 0. The fling
            // starts at nextX and is bounded to 0..maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
    }

    public void onDown() {
        scroller.forceFinished(true);
    }

    public boolean isEventWithinView(MotionEvent e, View child) {
        Rect viewRect = new Rect();
        int[] childPosition = new int[2];
        child.getLocationOnScreen(childPosition);
        viewRect.set(childPosition[0], childPosition[1], childPosition[0] + child.getWidth(),
                childPosition[1] + child.getHeight());
        // Both sides use screen coordinates, the child's location and the event's raw position, so
        // the test does not depend on this view's own offset.
        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
    }
}

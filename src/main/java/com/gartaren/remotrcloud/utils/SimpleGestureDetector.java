/*
 * Turns raw touch events into single-tap, double-tap, long-press and drag callbacks on a
 * GestureListener. onTouchEvent updates shared flags and schedules delayed handler messages:
 * message 1 after the long-press timeout and message 2 after the double-tap timeout.
 * GestureHandler reacts to those messages by changing the same flags and calling the listener. A
 * single tap is reported by message 2 when the finger is already up, or on the next ACTION_UP when
 * message 2 fired while the finger was still down. Drags go through onMove, bracketed by
 * onMoveStart and onMoveEnd. The handler uses the no-argument Handler constructor, so its messages
 * run on the Looper of the thread that built the detector, and onTouchEvent shares the fields with
 * it without locking.
 */
package com.gartaren.remotrcloud.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;

public class SimpleGestureDetector {
    /**
     * System-wide timeouts in milliseconds, read once when the class loads.
     */
    public static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    public static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    public final GestureListener listener;
    /**
     * The handler holds the detector only through a weak reference, so queued delayed messages do
     * not keep a strong reference to it.
     */
    public final GestureHandler handler = new GestureHandler(this);
    public final int touchSlop;
    /**
     * Squared so distance checks can compare dx*dx + dy*dy directly, with no square root.
     */
    public final int touchSlopSquare;
    public final int doubleTapSlop;
    public final int doubleTapSlopSquare;
    /**
     * Point of the last reported move; each onMove's dx and dy are measured from here.
     */
    public float lastX;
    public float lastY;
    /**
     * Point of the current ACTION_DOWN, the origin for the touch-slop check.
     */
    public float downX;
    public float downY;
    public boolean isStillDown;
    public boolean isLongPressing;
    /**
     * True from ACTION_DOWN until the finger moves beyond touchSlop from the down point; while it
     * is true, a release counts as a tap.
     */
    public boolean inTapRegion;
    /**
     * Set when the double-tap timeout expires while the finger is still down, so the following
     * ACTION_UP reports onSingleTap.
     */
    public boolean isSingleTapPending;
    public boolean isDoubleTapping;
    public boolean isMoveStarted;
    public VelocityTracker velocityTracker;
    /**
     * Copies made with MotionEvent.obtain that the detector owns; each is recycled before it is
     * replaced.
     */
    public MotionEvent downEvent;
    public MotionEvent previousUpEvent;

    public SimpleGestureDetector(Context context, GestureListener listener) {
        this.listener = listener;
        ViewConfiguration viewConfig = ViewConfiguration.get(context);
        touchSlop = viewConfig.getScaledTouchSlop();
        touchSlopSquare = touchSlop * touchSlop;
        doubleTapSlop = viewConfig.getScaledDoubleTapSlop();
        doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
    }

    /**
     * Obtains a tracker lazily; ACTION_UP and ACTION_CANCEL recycle it and set it to null, so the
     * next gesture gets a fresh one.
     */
    public final VelocityTracker getVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        return velocityTracker;
    }

    public void onTouchEvent(MotionEvent event) {
        getVelocityTracker().addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing right after the down is added starts velocity afresh for this gesture;
                // the onMove below reports the down point with zero deltas.
                getVelocityTracker().clear();
                listener.onMove(event, event, 0, 0, velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                // A message 2 still in the queue means the previous release fell within the
                // double-tap timeout, so this down may complete a double tap.
                boolean hadTapMessage = handler.hasMessages(2);
                if (hadTapMessage) handler.removeMessages(2);
                if ((downEvent == null) || (previousUpEvent == null) || !hadTapMessage) {
                    handler.sendEmptyMessageDelayed(2, DOUBLE_TAP_TIMEOUT);
                } else {
                    boolean isDoubleTap = false;
                    if (inTapRegion) {
                        long deltaTime = event.getEventTime() - previousUpEvent.getEventTime();
                        // Example with a 300 ms timeout: previous up at 1000 and this down at 1150
                        // gives 150, which is in range; a 30 ms gap is rejected as under 40.
                        if (deltaTime <= DOUBLE_TAP_TIMEOUT && deltaTime >= 40L) {
                            // Distance is measured from the previous down, not the previous up;
                            // with doubleTapSlop 100, an offset of 60 and 80 gives 10000, which is
                            // not below 10000, so it is no double tap.
                            int deltaX = (int) downEvent.getX() - (int) event.getX();
                            int deltaY = (int) downEvent.getY() - (int) event.getY();
                            isDoubleTap = deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare;
                        }
                    }
                    if (isDoubleTap) {
                        isDoubleTapping = true;
                        listener.onDoubleTap();
                    } else {
                        // Not a double tap: restart the window so this tap can itself be the first
                        // of a pair.
                        handler.sendEmptyMessageDelayed(2, DOUBLE_TAP_TIMEOUT);
                    }
                }
                lastX = downX = event.getX();
                lastY = downY = event.getY();
                if (downEvent != null) downEvent.recycle();
                downEvent = MotionEvent.obtain(event);
                inTapRegion = isStillDown = true;
                isLongPressing = false;
                isSingleTapPending = false;
                // Restart the long-press timer from this down.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, LONGPRESS_TIMEOUT);
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // Velocity in pixels per 5 ms, each axis capped at 1.0 in magnitude.
                getVelocityTracker().computeCurrentVelocity(5, 1.0f);
                // Inside the tap region every move is reported, however small; the move that first
                // passes the slop also cancels both timers, so neither a long press nor a tap
                // message fires for this gesture.
                if (inTapRegion) {
                    int xDistance = (int) (event.getX() - downX);
                    int yDistance = (int) (event.getY() - downY);
                    if (xDistance * xDistance + yDistance * yDistance > touchSlopSquare) {
                        inTapRegion = false;
                        handler.removeMessages(2);
                        handler.removeMessages(1);
                    }
                    if (!isMoveStarted) {
                        isMoveStarted = true;
                        listener.onMoveStart();
                    }
                    listener.onMove(downEvent, event, dx, dy, velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (Math.abs(dx) >= 1.0f || Math.abs(dy) >= 1.0f) {
                    if (!isMoveStarted) {
                        isMoveStarted = true;
                        listener.onMoveStart();
                    }
                    listener.onMove(downEvent, event, dx, dy, velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // Kept as previousUpEvent so the next down can time a double tap against it.
                MotionEvent currentUpEvent = MotionEvent.obtain(event);
                // Exactly one release callback fires, in this order of priority.
                if (isDoubleTapping) {
                    listener.onDoubleTapUp();
                } else if (isLongPressing) {
                    listener.onLongPressUp();
                    // Any remaining double-tap message is cleared, so a later down cannot pair
                    // with this long-press release.
                    handler.removeMessages(2);
                    isLongPressing = false;
                } else if (inTapRegion) {
                    // If message 2 has already fired, the single tap is reported now; otherwise
                    // the still-queued message 2 reports it after the release, because isStillDown
                    // is then false.
                    if (isSingleTapPending) {
                        listener.onSingleTap();
                    }
                    listener.onSingleTapUp();
                }
                if (isMoveStarted) {
                    isMoveStarted = false;
                    listener.onMoveEnd();
                }
                if (previousUpEvent != null) {
                    previousUpEvent.recycle();
                }
                previousUpEvent = currentUpEvent;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                isDoubleTapping = isSingleTapPending = false;
                // Only the long-press timer is cancelled; message 2 stays queued to report the
                // single tap or to pair with the next down.
                handler.removeMessages(1);
                isStillDown = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops both timers and every flag; downEvent and previousUpEvent are left
                // as they are.
                handler.removeMessages(1);
                handler.removeMessages(2);
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                isDoubleTapping = isStillDown = false;
                inTapRegion = isSingleTapPending = isLongPressing = false;
                if (isMoveStarted) {
                    isMoveStarted = false;
                    listener.onMoveEnd();
                }
                break;
        }
    }

    public interface GestureListener {
        void onSingleTap();

        void onSingleTapUp();

        void onDoubleTap();

        void onDoubleTapUp();

        void onLongPress();

        void onLongPressUp();

        /**
         * Receives the gesture's down event, the current event, the step since the last report and
         * the tracker's velocities.
         */
        void onMove(MotionEvent down, MotionEvent current, float dx, float dy, float vx, float vy);

        void onMoveStart();

        void onMoveEnd();
    }

    private static class GestureHandler extends Handler {
        public final WeakReference<SimpleGestureDetector> instance;

        public GestureHandler(SimpleGestureDetector parent) {
            instance = new WeakReference<>(parent);
        }

        @Override
        public void handleMessage(Message msg) {
            SimpleGestureDetector parent = instance.get();
            switch (msg.what) {
                // long-press timeout elapsed
                case 1:
                    // A long press closes the double-tap window, so no single tap follows it.
                    removeMessages(2);
                    parent.isSingleTapPending = false;
                    // Routes the next ACTION_UP to onLongPressUp.
                    parent.isLongPressing = true;
                    parent.listener.onLongPress();
                    break;
                // double-tap timeout elapsed
                case 2:
                    // Finger already up, so the tap is final; if it is still down, the report is
                    // deferred to ACTION_UP through isSingleTapPending.
                    if (!parent.isStillDown) {
                        parent.listener.onSingleTap();
                    } else {
                        parent.isSingleTapPending = true;
                    }
                    break;
                default:
                    throw new RuntimeException("Unknown message " + msg);
            }
        }
    }
}

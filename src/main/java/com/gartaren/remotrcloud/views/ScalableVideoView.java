/*
 * Displays a decoded video frame in a TextureView, letterboxed to the frame's aspect ratio, and
 * lets two-finger gestures zoom (1x to 5x) and pan it. The fitted base transform comes from
 * calculateIdentityMatrix; setZoom and translate then post-multiply the shared matrix and keep the
 * content edges from leaving the letterbox area. After each change, calculateMargins refreshes the
 * edge gaps and notifies the listener. Single-finger gestures are passed to the TouchDelegate,
 * with positions mapped to fractions of the displayed content.
 */
package com.gartaren.remotrcloud.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaFormat;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

import com.gartaren.remotrcloud.input.delegates.TouchDelegate;
import com.gartaren.remotrcloud.utils.SimpleGestureDetector;

import app.ui.widget.Lockable;

@SuppressWarnings("unused")
public class ScalableVideoView extends TextureView implements Lockable, SimpleGestureDetector.GestureListener, ScaleGestureDetector.OnScaleGestureListener {

    public static final String TAG = ScalableVideoView.class.getSimpleName();

    /**
     * Running total of every pan applied by translate and by the edge clamping in setZoom; reset
     * to zero whenever the identity transform is rebuilt.
     */
    public final PointF translatePoint = new PointF(0f, 0f);
    /**
     * Reused buffer for Matrix.getValues, so reading the translation does not allocate.
     */
    public final float[] matrixValues = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};

    public final SimpleGestureDetector simpleGestureDetector;
    public ScaleGestureDetector scaleDetector;

    /**
     * Gap in view pixels between each content edge and the matching view edge; a negative value
     * means the zoomed content extends past that edge.
     */
    public float left, right, top, bottom;
    public float zoom = 1.0f;

    public int imageWidth, imageHeight;
    public int width, height;
    /**
     * Letterbox gaps of the fitted, unzoomed content; these are the largest gaps zoom and pan may
     * leave.
     */
    public int xOff, yOff;
    public int scaledWidth, scaledHeight;

    public Matrix matrix = new Matrix();

    public TouchDelegate touchDelegate;
    public OnChangeListener onChangeListener;

    public final PointF dragStartPoint = new PointF();
    public final PointF pinchMidPoint = new PointF();

    /**
     * Touch gestures are processed only while this is true; unlock() makes onTouchEvent return
     * false.
     */
    public boolean locked = true;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        calculateIdentityMatrix();

        scaleDetector = new ScaleGestureDetector(context, this);

        // Disables double-tap-and-drag zooming, so only a two-finger pinch changes the zoom.
        scaleDetector.setQuickScaleEnabled(false);

        simpleGestureDetector = new SimpleGestureDetector(getContext(), this);
    }

    private void calculateMargins() {
        matrix.getValues(matrixValues);

        left = matrixValues[Matrix.MTRANS_X];
        top = matrixValues[Matrix.MTRANS_Y];

        // Far-edge gaps come from the near-edge translation plus the zoomed content size, e.g.
        // height 1000, scaledHeight 563, zoom 1, top 218.5 gives bottom 218.5.
        bottom = -((scaledHeight * zoom) + top - height);
        right = -((scaledWidth * zoom) + left - width);

        if (onChangeListener != null) {
            onChangeListener.onMarginsChanged(this);
        }
    }

    private float normalizeX(float x) {
        // Maps a view x to a fraction of the visible content width, e.g. left 0, scaledWidth 1000,
        // zoom 2 and x 500 give 0.25.
        return (x - getTranslateLeft()) / getScaledWidth() / getZoom();
    }

    private float normalizeY(float y) {
        return (y - getTranslateTop()) / getScaledHeight() / getZoom();
    }

    public void calculateIdentityMatrix() {
        width = getWidth();
        height = getHeight();

        translatePoint.set(0f, 0f);
        zoom = 1.0f;

        float widthRatio = (float) width / (float)imageWidth;
        float heightRatio = (float) height / (float)imageHeight;

        // The smaller ratio fits the whole frame. Example: view 1000x1000 and image 1280x720 give
        // ratios 0.78 and 1.39, so the content is 1000x563 and yOff is 218.
        float scaleFactor = Math.min(widthRatio, heightRatio);
        scaledWidth = (int) Math.ceil(imageWidth * scaleFactor);
        scaledHeight = (int) Math.ceil(imageHeight * scaleFactor);

        xOff = (width - scaledWidth) / 2;
        yOff = (height - scaledHeight) / 2;

        matrix = new Matrix();

        float zoomX = (float) scaledWidth / (float) width;
        float zoomY = (float) scaledHeight / (float) height;

        // TextureView stretches the frame to fill the view, so this scale shrinks it back to the
        // fitted size around the view centre. In the example the y scale is 0.563, which leaves
        // top at 218.5.
        matrix.setScale(zoomX, zoomY, (float) width / 2f, (float) height / 2f);

        calculateMargins();

        setTransform(matrix);
        invalidate();
    }

    public int getScaledHeight() {
        return scaledHeight;
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public float getTranslateLeft() {
        return left;
    }

    public float getTranslateTop() {
        return top;
    }

    public float getZoom() {
        return zoom;
    }

    public boolean isBlackScreen() {
        // Samples a 50x50 copy of the current frame. It returns true only when every red, green
        // and blue value is at most 1, and false when no bitmap is available.
        Bitmap bitmap = getBitmap(50, 50);

        if (null == bitmap) {
            return false;
        }

        final int SAMPLE_COUNT = 50;
        final int COLOR_THRESHOLD = 1;

        for (int x = 0; x < SAMPLE_COUNT; x++) {
            for (int y = 0; y < SAMPLE_COUNT; y++) {
                final int pixel = bitmap.getPixel(x, y);

                if ((android.graphics.Color.red(pixel) > COLOR_THRESHOLD) ||
                    (android.graphics.Color.green(pixel) > COLOR_THRESHOLD) ||
                    android.graphics.Color.blue(pixel) > COLOR_THRESHOLD) {

                    // The sampled copy is recycled on both return paths.
                    bitmap.recycle();

                    return false;
                }
            }
        }

        bitmap.recycle();

        return true;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public void lock() {
        locked = true;
    }

    public void mediaFormatChanged(MediaFormat mediaFormat) {
        if (null != mediaFormat) {
            setVideoSize(mediaFormat.getInteger(MediaFormat.KEY_WIDTH), mediaFormat.getInteger(MediaFormat.KEY_HEIGHT));
        }
    }

    @Override
    public void onDoubleTap() {
        if (null != touchDelegate) {
            touchDelegate.onDoubleTap();
        }
    }

    @Override
    public void onDoubleTapUp() {
        if (null != touchDelegate) {
            touchDelegate.onDoubleTapUp();
        }
    }

    @Override
    public void onLongPress() {
        if (null != touchDelegate) {
            touchDelegate.onLongPress();
        }
    }

    @Override
    public void onLongPressUp() {
        if (null != touchDelegate) {
            touchDelegate.onLongPressUp();
        }
    }

    @Override
    public void onMove(MotionEvent firstEvent, MotionEvent moveEvent, float distanceX, float distanceY, float velocityX, float velocityY) {
        // A drag pans the view only when both the starting and the current event have two or more
        // pointers; a single-finger drag goes to the delegate.
        if (firstEvent.getPointerCount() >= 2 && moveEvent.getPointerCount() >= 2) {
            translate(distanceX, distanceY);
        } else {
            if (null != touchDelegate) {
                touchDelegate.onMove(
                        normalizeX(moveEvent.getX()),
                        normalizeY(moveEvent.getY()), distanceX, distanceY, velocityX, velocityY, firstEvent, moveEvent);
            }
        }
    }

    @Override
    public void onMoveEnd() {
        if (null != touchDelegate) {
            touchDelegate.onMoveEnd();
        }
    }

    @Override
    public void onMoveStart() {
        if (null != touchDelegate) {
            touchDelegate.onMoveStart();
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        pinchMidPoint.set(detector.getFocusX(), detector.getFocusY());

        // The detector reports the change since its previous event, so setZoom multiplies it into
        // the running zoom.
        setZoom(detector.getScaleFactor(), pinchMidPoint);

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public void onSingleTap() {
        if (null != touchDelegate) {
            touchDelegate.onSingleTap();
        }
    }

    @Override
    public void onSingleTapUp() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Mouse input is not handled as touch gestures
        if (isLocked() && MotionEvent.TOOL_TYPE_MOUSE != event.getToolType(0) && InputDevice.SOURCE_MOUSE != event.getSource()) {
            // Both detectors see every event, so a two-finger gesture can zoom and pan at once.
            // Returning true consumes the event.
            simpleGestureDetector.onTouchEvent(event);
            scaleDetector.onTouchEvent(event);
            return true;
        }

        return false;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setTouchDelegate(TouchDelegate touchDelegate) {
        this.touchDelegate = touchDelegate;
    }

    public void setVideoSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.calculateIdentityMatrix();
    }

    public void setZoom(float scaleBy, PointF focalPoint) {
        boolean doInvalidate = false;

        final float newZoom = zoom * scaleBy;

        // A step that would leave 1x to 5x is dropped, but the edge clamping below still runs.
        if (newZoom >= 1.0f && newZoom <= 5.0f) {
            zoom = newZoom;
            matrix.postScale(scaleBy, scaleBy, focalPoint.x, focalPoint.y);

            calculateMargins();

            doInvalidate = true;
        }

        float dx = 0.0f;
        float dy = 0.0f;

        // Pulls the content back when it leaves a wider gap than the letterbox, e.g. xOff 0 and
        // left 30 after zooming out give dx -30. If the right gap is also too wide, the right-edge
        // check below replaces this value.
        if (left > xOff) {
            dx = (float)xOff - left;
        }

        if (right > xOff) {
            dx = -((float)xOff - right);
        }

        if (top > yOff) {
            dy = (float)yOff - top;
        }

        if (bottom > yOff) {
            dy = -((float)yOff - bottom);
        }

        if (dx != 0.0f || dy != 0.0f) {
            translatePoint.x += dx;
            translatePoint.y += dy;

            matrix.postTranslate(dx, dy);

            calculateMargins();

            doInvalidate = true;
        }


        if (doInvalidate) {
            setTransform(matrix);
            invalidate();
        }
    }

    public void translate(final float x, final float y) {
        float deltaX = 0.0f;
        float deltaY = 0.0f;

        // A rightward pan is allowed only while the left edge hangs past xOff, and it stops
        // exactly there, e.g. xOff 0, left -50 and x 80 give deltaX 50.
        if (x > 0.0f && left < xOff) {
            deltaX = (left + x < xOff) ? x : (float)xOff - left;
        } else if (x < 0.0f) {
            // A leftward pan is capped the same way by the right gap, e.g. xOff 0, right -40 and x
            // -60 give deltaX -40, which brings right to 0.
            deltaX = (right < xOff)
                    ? (right - x < xOff) ? x : -((float)xOff - right)
                    : 0.0f;
        }

        if (y > 0.0f && top < yOff) {
            deltaY =(top + y < yOff) ? y : (float)yOff - top;
        } else if (y < 0.0f) {
            deltaY = (bottom < yOff)
                    ? (bottom - y < yOff) ? y : -((float)yOff - bottom)
                    : 0.0f;
        }

        if (0.0f != deltaX || 0.0f != deltaY) {
            translatePoint.x += deltaX;
            translatePoint.y += deltaY;
            matrix.postTranslate(deltaX, deltaY);

            calculateMargins();

            setTransform(matrix);
            invalidate();
        }
    }

    @Override
    public void unlock() {
        locked = false;
    }

    /**
     * Called after each recomputation of the edge gaps, including the one in
     * calculateIdentityMatrix.
     */
    public interface OnChangeListener {
        void onMarginsChanged(ScalableVideoView owner);
    }

}

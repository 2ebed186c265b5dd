/*
 * An on-screen control that, once unlocked, the user can drag with one finger, resize with a
 * two-finger pinch and delete by dropping it onto a separate delete view. Size is kept as a
 * fraction of the parent and position as a normalized center in a WidgetModel. The constructor
 * reads them, onGlobalLayout turns them into pixel margins once the parent is measured, touch
 * handling edits the pixel values, and writeTo converts them back.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;
import com.gartaren.remotrcloud.models.WidgetModel;
import com.gartaren.remotrcloud.models.Writable;

import id.skyegrid.skyegrid.R;

public abstract class DraggableWidget extends FrameLayout implements Lockable, Writable<WidgetModel>,
		ViewTreeObserver.OnGlobalLayoutListener {

	public static final String TAG = "Widget";

	/**
	 * Both run with fill-after so the animated view keeps the final state; fadeOutAnimation is
	 * started both on the delete view and, in removeSelf, on the widget itself.
	 */
	public final Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
	public final Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

	public InputDelegate inputDelegate = null;

	/**
	 * Fraction of the parent dimension used as width and height; pinching keeps it between 0.1 and
	 * 0.5.
	 */
	public double sizeNormalized;
	/**
	 * positionX and positionY are the left and top margins in pixels as doubles, so repeated moves
	 * don't lose fractions to int rounding.
	 */
	public double positionX;
	public double positionY;
	public double oldSpacing;

	public boolean locked = true;
	public boolean deletable = true;

	public int parentWidth;
	public int parentHeight;

	public final Context context;

	public DraggableWidget(Context context, WidgetModel model, InputDelegate inputDelegate) {
		super(context);

		setHapticFeedbackEnabled(true);
		setSoundEffectsEnabled(true);

		setBackgroundResource(R.drawable.controls_button);
        this.inputDelegate = inputDelegate;
        this.context = context;
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setFillAfter(true);

		// Placeholder 20 by 20 pixel size until onGlobalLayout knows the parent's measurements.
		setLayoutParams(new FrameLayout.LayoutParams(20, 20));
		sizeNormalized = model.getSize();
		initXNormalized = model.getX();
		initYNormalized = model.getY();

		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	private void removeSelf(){
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removed only at the fade-out's end, and only if still attached to a parent.
				ViewGroup parent = (ViewGroup)getParent();
				if(parent != null)
					parent.removeView(DraggableWidget.this);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		startAnimation(fadeOutAnimation);
	}

	public static double spacing(MotionEvent event) {
		double x = event.getX(0) - event.getX(1);
		double y = event.getY(0) - event.getY(1);
		return Math.sqrt(x * x + y * y);
	}

	public boolean isDeletable() {
		return deletable;
	}

	public boolean isLocked() {
		return locked;
	}

	@Override
	public void lock() {
		locked = true;
	}
	
	public final double initXNormalized;
	public final double initYNormalized;

	public View deleteView;

	@Override
	public void onGlobalLayout() {
		View parent = (View)getParent();
		if (parent != null) {
			// Unregistered only once a parent exists; until then this method still runs with
			// parentWidth and parentHeight at 0.
			getViewTreeObserver().removeOnGlobalLayoutListener(this);

			parentWidth = parent.getMeasuredWidth();
			parentHeight = parent.getMeasuredHeight();
		}

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)getLayoutParams();
		double size = sizeNormalized;
		// Both sides use parentHeight. Example: parent 1000x500, size 0.2, center 0.5, 0.5 gives
		// 100x100 with margins 450 and 200.
		params.width = (int) (parentHeight * size);
		params.height = (int) (parentHeight * size);

		positionX = initXNormalized * parentWidth - params.width / 2.0;
		params.leftMargin = (int) positionX;

		positionY = initYNormalized * parentHeight - params.height / 2.0;
		params.topMargin = (int) positionY;

		requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While unlocked, touches are taken from children so the whole widget moves.
		return !isLocked() || super.onInterceptTouchEvent(event);
	}

	public float lastActionX = 0;
	public float lastActionY = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isLocked()) {
			// Returning false when locked leaves the touch unconsumed.
			return false;
		}

		final int action = event.getActionMasked();
		final int index = event.getActionIndex();
		// Raw screen coordinates, so drag deltas are unaffected by the widget's own movement.
		final int x = (int)event.getRawX();
		final int y = (int)event.getRawY();
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// The flags make the feedback fire even when haptics are turned off in view or
				// system settings.
				performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
				playSoundEffect(SoundEffectConstants.CLICK);
				lastActionX = x;
				lastActionY = y;
				if(isDeletable() && deleteView != null)
				{
					deleteView.setVisibility(VISIBLE);
					fadeInAnimation.cancel();
					deleteView.startAnimation(fadeInAnimation);
                }
				break;

			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() >= 2) {
					if (oldSpacing==0)
						oldSpacing = 1;
					double screenDistance = spacing(event);
					if (screenDistance != oldSpacing) {
						// Scales by the finger-distance ratio: spacing 200 to 240 turns 0.2 into
						// 0.24; with a 500-pixel shorter side the width grows from 100 to 120 and
						// positionX shifts by -10, keeping the center fixed.
						sizeNormalized = (sizeNormalized * (screenDistance / oldSpacing));
						if (sizeNormalized>0.500000)
							sizeNormalized = 0.500000;
						else if (sizeNormalized<0.100000)
							sizeNormalized = 0.100000;
						oldSpacing = screenDistance;
						float old_width = layoutParams.width;
						float old_height = layoutParams.height;
						layoutParams.width = (int) (Math.min(parentWidth, parentHeight) * sizeNormalized);
						layoutParams.height = (int) (Math.min(parentWidth, parentHeight) * sizeNormalized);
						positionX -= (layoutParams.width - old_width)/2.0;
						positionY -= (layoutParams.height - old_height)/2.0;
						layoutParams.leftMargin = (int)positionX;
						layoutParams.topMargin = (int)positionY;
					}
				} else {
					positionX += (x - lastActionX);
					positionY += (y - lastActionY);
					layoutParams.leftMargin = (int)positionX;
					layoutParams.topMargin = (int)positionY;
				}
				// Clamps so the widget's center stays within the parent; at most half the widget
				// may leave each edge.
				if (layoutParams.leftMargin < -layoutParams.width/2.0) {
					positionX = -layoutParams.width/2.0;
					layoutParams.leftMargin = (int)positionX;
				} else if ((layoutParams.leftMargin + layoutParams.width/2.0) > parentWidth) {
					positionX = (parentWidth - layoutParams.width/2.0);
					layoutParams.leftMargin = (int)positionX;
				}
				if (layoutParams.topMargin < -layoutParams.height/2.0) {
					positionY = -layoutParams.height/2.0;
					layoutParams.topMargin = (int)positionY;
				} else if ((layoutParams.topMargin + layoutParams.height/2.0)>parentHeight) {
					positionY = (parentHeight - layoutParams.height/2.0);
					layoutParams.topMargin = (int)positionY;
				}

				// Updated after a pinch too, so the next single-finger move doesn't jump.
				lastActionX = x;
				lastActionY = y;
				requestLayout();
				break;

			case MotionEvent.ACTION_UP:
				if(isDeletable() && deleteView != null) {
				    int[] location = new int[2];
                    deleteView.getLocationOnScreen(location);

					// The widget rect is in parent margins and the delete rect in screen
					// coordinates from getLocationOnScreen; the widget is removed only when one
					// lies entirely inside the other.
					final Rect widgetRect = new Rect(
							layoutParams.leftMargin,
							layoutParams.topMargin,
							layoutParams.leftMargin + layoutParams.width,
							layoutParams.topMargin + layoutParams.height);
					final Rect deleteRect = new Rect(
							location[0],
							location[1],
							location[0] + deleteView.getMeasuredWidth(),
							location[1] + deleteView.getMeasuredHeight());

					deleteView.startAnimation(fadeOutAnimation);

					if (widgetRect.contains(deleteRect) || deleteRect.contains(widgetRect))
						removeSelf();
				}
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				// The second finger down records the baseline spacing for the pinch.
				if (index == 1) {
					oldSpacing = spacing(event);
				}
				break;
		}

		return true;
	}

	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}

	public void setDeleteView(View view){
		this.deleteView = view;
	}
	
	@Override
	public void unlock() {
		locked = false;
	}

	@Override
	public void writeTo(WidgetModel model) {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
		
		model.setSize(sizeNormalized);
		// Before layout parentWidth is 0, so X and Y stay as the model had them. Example:
		// positionX 450, width 100, parentWidth 1000 stores 0.5.
		if (parentWidth != 0) {
			double centerX = positionX + layoutParams.width / 2.0;
			model.setX(centerX / parentWidth);
		}
		
		if (parentHeight != 0) {
			double centerY = positionY + layoutParams.height / 2.0;
			model.setY(centerY / parentHeight);
		}
	}
}

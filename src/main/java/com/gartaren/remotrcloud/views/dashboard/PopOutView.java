/*
 * Scales a ratio-sized frame up when it gains focus and back down when it loses focus, using a 200
 * ms animation. On the first focus change after a CardView child has a width, it records that
 * width and derives the scale factor from dimension resources. Later changes reuse the factor.
 * Per-frame work is done by PopOutUpdateListener, which gets this view and the start and target
 * values.
 */
package com.gartaren.remotrcloud.views.dashboard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import app.ui.states.anim.PopOutUpdateListener;

import id.skyegrid.skyegrid.R;

public class PopOutView extends AspectFrameLayout {
  public CardView cardView;
  public int marginPx = 0;
  public int paddingPx = 0;
  public int cardWidth = 0;
  public float scale = 1f;
  public float translationZ = 0;
  public float elevation = 0;

  public PopOutView(Context context, AttributeSet attrs) {
    super(context, attrs);

    Resources r = getResources();
    marginPx = r.getDimensionPixelSize(R.dimen.card_popout_margin);
    // Doubled here and again in the scale formula, so the card widens by four padding widths minus
    // two margins.
    paddingPx = 2 * r.getDimensionPixelSize(R.dimen.card_padding);
    translationZ = r.getDimension(R.dimen.card_popout_translationZ);
    elevation = r.getDimension(R.dimen.card_elevation);

    ViewCompat.setElevation(this, elevation);
  }

  /** Animate the PopOut view entering or leaving focus. */
  public final ValueAnimator animateScale(float start, float target) {
    ValueAnimator anim = ValueAnimator.ofFloat(start, target);
    anim.setDuration(200);
    anim.setInterpolator(new FastOutSlowInInterpolator());
    anim.addUpdateListener(new PopOutUpdateListener(
        this,
        start,
        target
    ));
    return anim;
  }

  @Override public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    // Children report width 0 before layout, so the search repeats on each focus change until a
    // CardView is laid out; with several, the last one wins.
    if (cardWidth == 0) {
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        if (child instanceof CardView) {
          cardView = (CardView) child;
          cardWidth = child.getWidth();
        }
      }
    }
    // Until a card width is known, focus changes start no animation.
    if (cardWidth != 0) {
      // The target scale is computed only once.
      if (scale == 1f) {
        // Example: cardWidth 200, paddingPx 16 and marginPx 4 give (200 + 24) / 200 = 1.12.
        scale = (cardWidth + (paddingPx - marginPx) * 2) / (float)cardWidth;
      }
      if (gainFocus) {
        animateScale(1f, scale).start();
      } else {
        animateScale(scale, 1f).start();
      }
    }
  }
}

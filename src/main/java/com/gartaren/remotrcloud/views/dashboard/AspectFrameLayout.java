/*
 * Sizes a FrameLayout to a ratio read from XML attributes. In mode 0 it keeps the measured width
 * and derives the height; in mode 1 it keeps the height and derives the width. Both modes give
 * width:height of aspectY:aspectX, and any other mode measures normally.
 */
package com.gartaren.remotrcloud.views.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import id.skyegrid.skyegrid.R;

public class AspectFrameLayout extends FrameLayout {
  public int aspectX;
  public int aspectY;
  public int aspectMode;

  public AspectFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      TypedArray array =
          context.obtainStyledAttributes(attrs, R.styleable.AspectFrameLayout);
      aspectX = array.getInt(1, -1);
      aspectY = array.getInt(2, -1);
      aspectMode = array.getInt(0, 0);
      array.recycle();
    }
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Either ratio attribute left at its -1 default turns the ratio off.
    if(aspectX == -1 || aspectY == -1) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    if(aspectMode == 0) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      // Integer math truncates: width 300 with aspectX 9 and aspectY 16 gives 2700/16 = 168.
      int height = aspectX*width/aspectY;
      super.onMeasure(
          MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
      );
    } else if(aspectMode == 1) {
      int height = MeasureSpec.getSize(heightMeasureSpec);
      // Height 160 with aspectX 9 and aspectY 16 gives 2560/9 = 284.
      int width = aspectY*height/aspectX;
      super.onMeasure(
          MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
      );
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
